/*
 * Callbacks keyed by message id and file key for a transfer's start, byte progress, completion
 * with nullable path, cancel and error.
 */
package us.zoom.contactscenter.download

interface FileTransferListener {
    fun onStart(msgId:String,fileKey:String)
    fun onProgress(msgId:String,fileKey:String,currentLength:Long,totalLength:Long)
    fun onComplete(msgId:String,fileKey:String,localPath:String?)
    fun onCancel(msgId:String,fileKey:String)
    fun onError(msgId:String,fileKey:String,erroInfo:String?)
}
