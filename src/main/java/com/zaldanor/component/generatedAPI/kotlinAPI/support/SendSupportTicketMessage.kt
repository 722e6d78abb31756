package com.zaldanor.component.generatedAPI.kotlinAPI.support

import java.io.File

/**
 * 提交客服工单
 * 
 * field list:
 * 
 * String 邮箱 email get:getEmail() set:setEmail()
 * enum 工单类型 supportType get:getSupportType() set:setSupportType()
 * enum 语言代码 languageCode get:getLanguageCode() set:setLanguageCode()
 * String 国家代码 countryCode get:getCountryCode() set:setCountryCode()
 * String 内容 content get:getContent() set:setContent()
 * List<String> 图片地址 images get:getImages() set:setImages()
 * List<String> 标签 tags get:getTags() set:setTags()
 */
data class SendSupportTicketMessage(
  
    /**
     * 邮箱
     * field id: email
     */
    var email: String,
  
    /**
     * 工单类型
     * field id: support_type
     */
    var supportType: com.zaldanor.component.generatedAPI.kotlinAPI.enums.SupportType,
  
    /**
     * 语言代码
     * field id: language_code
     */
    var languageCode: com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode,
  
    /**
     * 国家代码
     * field id: country_code
     */
    var countryCode: String,
  
    /**
     * 内容
     * field id: content
     */
    var content: String?,
  
    /**
     * 图片地址
     * field id: images
     */
    var images: List<String>?,
  
    /**
     * 标签
     * field id: tags
     */
    var tags: List<String>?) : com.zaldanor.android.core.definition.APIBase(), com.zaldanor.android.core.definition.APIDefinition, java.io.Serializable {

    companion object {
        val api: String
            get() = "v1/support/send_support_ticket"
    }

    override fun api(): String {
        return Companion.api
    }

    override fun methods(): Array<String> {
        return arrayOf("post")
    }

    override fun binaryResponse(): Boolean {
        return false
    }

    /**
     * Keys are the snake_case wire names; null optional fields are left out.
     */
    override fun getParams(): Map<String, Any> {
        val paramMap = HashMap<String, Any>()
        paramMap["email"] = this.email
        paramMap["support_type"] = this.supportType.value
        paramMap["language_code"] = this.languageCode.value
        paramMap["country_code"] = this.countryCode
        val contentValue = this.content
        if (contentValue != null) {
            paramMap["content"] = contentValue
        }
        val imagesValue = this.images
        if (imagesValue != null) {
            paramMap["images"] = imagesValue
        }
        val tagsValue = this.tags
        if (tagsValue != null) {
            paramMap["tags"] = tagsValue
        }
        return paramMap
    }

    override fun getFiles(): Map<String, File> {
        val fileMap = HashMap<String, File>()
        return fileMap
    }

    override fun forceHttps(): Boolean {
        return true
    }

    override fun needAuth(): Boolean {
        return true
    }

    override fun mustAuth(): Boolean {
        return true
    }

    /**
     * Only request fields are compared, not the response fields.
     */
    override fun requestEquals(other: Any?): Boolean {
        if (other !is SendSupportTicketMessage) return false
        if (this.email != other.email) return false
        if (this.supportType != other.supportType) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.content != other.content) return false
        if (this.images != other.images) return false
        if (this.tags != other.tags) return false
        return true
    }

    override fun updateWithJson(obj: org.json.JSONObject) {
        // Set only after parsing succeeded.
        this._response_at = java.util.Date()
    }

    override fun updateWithBinary(response: ByteArray) {
        throw com.zaldanor.android.core.definition.ParameterCheckFailException("this message does not have binary response")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SendSupportTicketMessage) return false
        if (this.email != other.email) return false
        if (this.supportType != other.supportType) return false
        if (this.languageCode != other.languageCode) return false
        if (this.countryCode != other.countryCode) return false
        if (this.content != other.content) return false
        if (this.images != other.images) return false
        if (this.tags != other.tags) return false
        return true
    }

    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result * 31 + email.hashCode()
        result = result * 31 + supportType.hashCode()
        result = result * 31 + languageCode.hashCode()
        result = result * 31 + countryCode.hashCode()
        result = result * 31 + (content?.hashCode() ?: 0)
        result = result * 31 + (images?.hashCode() ?: 0)
        result = result * 31 + (tags?.hashCode() ?: 0)
        return result
    }

}
