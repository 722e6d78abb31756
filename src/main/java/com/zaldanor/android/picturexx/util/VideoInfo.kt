/*
 * Carries the result of VideoChecker.getFileInfo; the header fields are nullable and stay null
 * when no header was parsed.
 */
package com.zaldanor.android.picturexx.util

data class VideoInfo(
	val filePath: String,
	val fileSize: Long,
	val canRead: Boolean,
	val isFile: Boolean,
	val boxType: String?,
	val majorBrand: String?,
	val isValidMP4: Boolean,
	val isCorrupted: Boolean,
	val headerHex: String?
){
	companion object{
		/**
		 * Returned for a missing file; filePath holds a fixed message instead of the real path.
		 */
		val notExist = VideoInfo(
			filePath = "文件不存在",
			fileSize = 0,
			canRead = false,
			isFile = false,
			boxType = null,
			majorBrand = null,
			isValidMP4 = false,
			isCorrupted = false,
			headerHex = null
		)
	}

	/**
	 * Puts one field per line for logging, replacing the single-line data class format.
	 */
	override fun toString(): String {
		return "VideoInfo(filePath = $filePath,\n" +
				"fileSize = $fileSize,\n" +
				"canRead = $canRead,\n" +
				"isFile = $isFile,\n" +
				"boxType = $boxType,\n" +
				"majorBrand = $majorBrand,\n" +
				"isValidMP4 = $isValidMP4,\n" +
				"isCorrupted = $isCorrupted,\n" +
				"headerHex = $headerHex)"
	}
}
