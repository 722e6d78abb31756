/*
 * Holds the integer view-type codes that identify each custom CMS item kind, all as compile-time
 * constants. The 19 values are pairwise distinct, so any one of them can key a lookup without
 * colliding with another.
 */
package com.zaldanor.android.picturexx.recognize.entity

object CustomCmsItemType {

    const val TYPE_BOTTOM_SEPARATOR = 9999

    /**
     * 大标题
     */
    const val TYPE_CUSTOM_TITLE = 1105

    const val TYPE_CUSTOM_IDENTIFICATION = 1005

    const val TYPE_CUSTOM_NAME_CARD = 1001

    /**
     * 品种混合类型
     */
    const val TYPE_CUSTOM_BREED_MIX = 1002

    const val TYPE_CUSTOM_CHARACTERS = 1003

    /**
     * 详情页header header Item
     */
    const val TYPE_CUSTOM_DETAIL_HEADER = 1004

    const val TYPE_CUSTOM_HARM_CARD = 1007

    /**
     * 特点
     */
    const val TYPE_CUSTOM_CHARACTERISTIC_CARD = 1008

    /**
     * FAQ
     */
    const val TYPE_CUSTOM_FAQ_SECTION = 1009

    /**
     * 信息标签 Item
     */
    const val TYPE_CUSTOM_LABEL_CARD = 1006

    /**
     * 相似识别 Item
     */
    const val TYPE_CUSTOM_SIMILAR_GALLERY = 1101

    /**
     * 图片 Item
     */
    const val TYPE_CUSTOM_IMAGES = 1106

    /**
     * 症状
     */
    const val TYPE_CUSTOM_SYMPTOM = 1107

    /**
     * Causes
     */
    const val TYPE_CUSTOM_CAUSES = 1108

    /**
     * Treatment
     */
    const val TYPE_CUSTOM_TREATMENT = 1109

    /**
     * These three numbered types carry no description; their codes fill the gap between 1101 and
     * 1105.
     */
    const val TYPE_CUSTOM_TYPE_2 = 1102
    const val TYPE_CUSTOM_TYPE_3 = 1103
    const val TYPE_CUSTOM_TYPE_4 = 1104


}
