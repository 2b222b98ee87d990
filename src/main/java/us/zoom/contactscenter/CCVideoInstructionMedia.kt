/*
 * Holds the optional image, audio, video and slides files and formatted text for a video
 * instruction. Any of them may be null. Java serialization needs every non-null value to be
 * serializable.
 */
package us.zoom.contactscenter

import java.io.Serializable

data class CCVideoInstructionMedia(val imageFile: FileContent? = null, val audioFile: FileContent? = null,
                                   val videoFile: FileContent? = null, val slidesFile: FileContent? = null,
                                   val formattedText: List<CCFormattedText>? = null): Serializable {
    override fun toString(): String {
        return "CCVideoInstructionMedia(imageFile=$imageFile, audioFile=$audioFile, videoFile=$videoFile, slidesFile=$slidesFile, formattedText=$formattedText)"
    }
}
