/*
 * Converts messages from the generated CCIProtos protobuf classes into the SDK's Kotlin model
 * types, mostly through overloads of toSDKType plus a few named helpers where one proto message
 * feeds several model types. Converters call one another to follow nested messages: a chat message
 * dispatches on its content type to text, file, quick reply, carousel, form or FAQ builders, and a
 * video instruction dispatches on its type and input type to attribute builders. Formatted text
 * recurses through its linked next segment. Enum-like integers go through each target enum's
 * fromValue, and repeated fields become new Kotlin lists, empty when the proto list is empty.
 */
package us.zoom.contactscenter.util

import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMCarouselCardContent
import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.CCIMFAQSourceKBData
import us.zoom.contactscenter.CCIMFileContent
import us.zoom.contactscenter.CCIMFileListContent
import us.zoom.contactscenter.CCIMFormContent
import us.zoom.contactscenter.CCIMFormSubmitContent
import us.zoom.contactscenter.CCIMFormattedTextContent
import us.zoom.contactscenter.CCIMMsgMedia
import us.zoom.contactscenter.CCIMOTPCardContent
import us.zoom.contactscenter.CCIMQuickReplyContent
import us.zoom.contactscenter.CCIMTextContent
import us.zoom.contactscenter.CCIMTextImageContent
import us.zoom.contactscenter.CCIMURLContent
import us.zoom.contactscenter.CCIMUpgradeToVideoContent
import us.zoom.contactscenter.CCIMVideoURLContent
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCTemplateParam
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUpgradeToVideoResultInfo
import us.zoom.contactscenter.CCUploadFileInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCUserVariable
import us.zoom.contactscenter.CCVideoAdhocRecordingPolicy
import us.zoom.contactscenter.CCVideoAutoRecordingPolicy
import us.zoom.contactscenter.CCVideoCollectInputAttr
import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoInstructionAttr
import us.zoom.contactscenter.CCVideoInstructionMedia
import us.zoom.contactscenter.CCVideoQuickReplyAttr
import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.CCVideoRouteToAttr
import us.zoom.contactscenter.CCVideoSendMediaAttr
import us.zoom.contactscenter.CCVideoTextInputAttr
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.FormFieldValidationRule
import us.zoom.contactscenter.IMFormCondition
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.VideoTranscriptionLanguageInfo
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.ChatDelayConfig
import us.zoom.contactscenter.CCIMQuickReplyInteractiveResponse
import us.zoom.contactscenter.ZCCScheduledCallbacksData
import us.zoom.contactscenter.ScheduledCallbacksInstanceResponse
import us.zoom.contactscenter.BookingItem
import us.zoom.contactscenter.BookTimeObject
import us.zoom.contactscenter.ScheduledCallbacksAppointment
import us.zoom.contactscenter.BookingDay
import us.zoom.contactscenter.BookingSpot
import us.zoom.contactscenter.ScheduledCallbackBookResult
import us.zoom.contactscenter.ScheduleAttendee
import us.zoom.contactscenter.CCVideoSessionInfo
import us.zoom.contactscenter.CCIMCarouselCard
import us.zoom.contactscenter.CCIMCarouselItem
import us.zoom.contactscenter.data.ChatDelayType
import us.zoom.contactscenter.data.ICCFormatedFontSize
import us.zoom.contactscenter.data.ICCFormatedListType
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.ICCIMMsgType
import us.zoom.contactscenter.data.ICCIMQuickReplyButtonMediaType
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.ICCUserType
import us.zoom.contactscenter.data.ICCVideoCollectInputType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.data.ICCVideoInstructionRouteToType
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.data.IMCarrouselCardItemType
import us.zoom.contactscenter.protos.CCIProtos
import garlaza.TreeNodeHelper

/**
 * Stateless mapping from the generated CCIProtos messages to SDK model types. Every function sits
 * in the companion object and builds a new object on each call. The only outside state read is in
 * toSDKType(IMFormInfo), which uses PreferenceUtil and ZoomCCInterface.application.
 */
class ProtoMapper {
    /**
     * All converters live in the companion, so callers use ProtoMapper.toSDKType(...) without
     * creating an instance.
     */
    companion object {

        /**
         * Maps the login result; the i18CdnUrl and i18CdnVersion fields feed cdnUrl and
         * cdnVersion, while fileKey passes through unchanged.
         */
        fun toSDKType(data: CCIProtos.CCLoginResult): CCLoginResult = CCLoginResult(
            cdnUrl = data.i18CdnUrl,
            fileKey = data.fileKey,
            cdnVersion = data.i18CdnVersion
        )

        /**
         * Builds the text-input attribute from the shared instruction attribute message. It reads
         * the fields that matter for free text: the wait limit and the min and max input length,
         * plus media, formatted text and the autoplay flags, where allowAutoPlay becomes
         * isMediaAutoPlay and autoPlayWithAudioOn becomes isWithAudioOn. Quick reply fields in the
         * same message are not read here. It is reached from toCollectInputAttr when inputType is
         * 2.
         */
        fun toTextInputSDKType(proto: CCIProtos.CCVideoInstructionAttr): CCVideoTextInputAttr =
            CCVideoTextInputAttr(
                mediaType = ICCVideoInstructionAttrMediaType.fromValue(proto.mediaType),
                allowInterrupt = proto.allowInterrupt,
                inputType = ICCVideoCollectInputType.fromValue(proto.inputType),
                media = toSDKType(proto.media),
                formattedText = proto.formatTextListList.map { toSDKType(it) },
                maxWaitTime = proto.maxWaitTime,
                textInputLengthMin = proto.textInputLengthMin,
                textInputLengthMax = proto.textInputLengthMax,
                isMediaAutoPlay = proto.allowAutoPlay,
                isWithAudioOn = proto.autoPlayWithAudioOn,
                allowLeaving = proto.allowLeaving
            )

        /**
         * Builds the route-to attribute used for instruction type 3. The nested waiting room
         * message goes through toSDKType(WaitingRoomInfo). An unset waitingRoomInfo therefore
         * yields a waiting room built from the protobuf default instance, with empty lists and
         * default field values.
         */
        fun toRouteToSDKType(proto: CCIProtos.CCVideoInstructionAttr): CCVideoRouteToAttr =
            CCVideoRouteToAttr(
                mediaType = ICCVideoInstructionAttrMediaType.fromValue(proto.mediaType),
                allowInterrupt = proto.allowInterrupt,
                routeToType = ICCVideoInstructionRouteToType.fromValue(proto.routeToType),
                waitingRoomInfo = toSDKType(proto.waitingRoomInfo)
            )

        /**
         * Builds the send-media attribute for instruction type 2. The media list comes from
         * toInstructionMediaList, and allowAutoTransition and autoTransitionDuration are copied as
         * they are, so the duration keeps whatever unit the server sends.
         */
        fun toSendMediaSDKType(proto: CCIProtos.CCVideoInstructionAttr): CCVideoSendMediaAttr =
            CCVideoSendMediaAttr(
                mediaType = ICCVideoInstructionAttrMediaType.fromValue(proto.mediaType),
                allowInterrupt = proto.allowInterrupt,
                audioFile = toSDKType(proto.audioFile),
                mediaList = toInstructionMediaList(proto),
                isMediaAutoPlay = proto.allowAutoPlay,
                isWithAudioOn = proto.autoPlayWithAudioOn,
                allowLeaving = proto.allowLeaving,
                allowAutoTransition = proto.allowAutoTransition,
                autoTransitionDuration = proto.autoTransitionDuration
            )

        // Input type 1 is a quick reply, 2 is a text input.
        fun toCollectInputAttr(proto: CCIProtos.CCVideoInstructionAttr): CCVideoCollectInputAttr? =
            when (proto.inputType) {
                // Both branches read the same attribute message and differ only in which fields
                // they pick up. The result feeds toSDKType(CCVideoInstruction). Any other
                // inputType, such as 0 from an unset field, returns null, which then drops the
                // whole instruction.
                1 ->
                    toQuickReplySDKType(proto)
                2 ->
                    toTextInputSDKType(proto)
                else -> null
            }

        /**
         * Builds the quick-reply attribute for inputType 1. quickReplyType is decoded once for the
         * attribute itself and again for each button, so every CCIMMsgMedia in quickReplyMediaList
         * carries the same type as its parent.
         */
        fun toQuickReplySDKType(proto: CCIProtos.CCVideoInstructionAttr): CCVideoQuickReplyAttr =
            CCVideoQuickReplyAttr(
                mediaType = ICCVideoInstructionAttrMediaType.fromValue(proto.mediaType),
                allowInterrupt = proto.allowInterrupt,
                inputType = ICCVideoCollectInputType.fromValue(proto.inputType),
                media = toSDKType(proto.media),
                formattedText = proto.formatTextListList.map { toSDKType(it) },
                maxWaitTime = proto.maxWaitTime,
                quickReplyType = ICCIMQuickReplyType.fromValue(proto.quickReplyType),
                quickReplyMediaList = proto.quickReplyListList.map {
                    // Each button is mapped with the parent's decoded type; toSDKType(IMMsgMedia)
                    // falls back to the unknown type only when this argument is null.
                    toSDKType(it, ICCIMQuickReplyType.fromValue(proto.quickReplyType))
                },
                isMediaAutoPlay = proto.allowAutoPlay,
                isWithAudioOn = proto.autoPlayWithAudioOn,
                allowLeaving = proto.allowLeaving,
            )

        /**
         * Copies the four identifiers of a video upgrade result one to one.
         */
        fun toSDKType(proto: CCIProtos.CCUpgradeToVideoResultInfo): CCUpgradeToVideoResultInfo =
            CCUpgradeToVideoResultInfo(
                roomId = proto.roomId,
                engagementId = proto.engagementId,
                sessionId = proto.sessionId,
                enterId = proto.enterId
            )

        /**
         * Maps the chat delay settings; timeDelayType chooses the ChatDelayType, and all four
         * delay values are copied whichever type is chosen.
         */
        fun toSDKType(proto: CCIProtos.ChatDelayConfig): ChatDelayConfig = ChatDelayConfig(
            type = ChatDelayType.fromValue(proto.timeDelayType),
            delayTime = proto.delayTime,
            shortDelayTime = proto.shortTextDelayTime,
            mediumDelayTime = proto.mediumTextDelayTime,
            longDelayTime = proto.longTextDelayTime
        )

        /**
         * Maps one quick reply button or media item. The quickReplyType argument comes from the
         * enclosing quick reply, not from this message, and a null argument becomes
         * ICCIMQuickReplyTypeUnknown. Its formatted text runs through toSDKType(ICCFormatedText),
         * following each segment's linked chain.
         */
        fun toSDKType(proto: CCIProtos.IMMsgMedia, quickReplyType: ICCIMQuickReplyType?): CCIMMsgMedia =
            CCIMMsgMedia(
                id = proto.id,
                fileId = proto.fileId,
                buttonText = proto.buttonText,
                formattedText = proto.formatTextListList.map {
                    toSDKType(it)
                },
                quickReplyType = quickReplyType ?: ICCIMQuickReplyType.ICCIMQuickReplyTypeUnknown,
                quickReplyButtonMediaType = ICCIMQuickReplyButtonMediaType.fromValue(proto.buttonMediaType),
                buttonDataUrl = proto.buttonDataUrl
            )

        /**
         * Copies the interactive quick reply response flags and its expiry time without
         * conversion.
         */
        fun toSDKType(data: CCIProtos.IMQuickReplyInteractiveResponse): CCIMQuickReplyInteractiveResponse =
            CCIMQuickReplyInteractiveResponse(
                expiredTime = data.expiredTime,
                isVerifyEnd = data.isVerifyEnd,
                isInteractionSuccess = data.isInteractionSuccess
            )

        /**
         * Maps the waiting room settings. Media and audio entries are built inline with the same
         * four fields as toSDKType(IMFileContent), while the single ringtone goes through the
         * overload. Two fields are renamed: isAutoAudioEnabled feeds isWithAudioOn and
         * isAutoPlayEnabled feeds isMediaAutoPlay. Empty proto lists give empty lists.
         */
        fun toSDKType(proto: CCIProtos.WaitingRoomInfo): WaitingRoomInfo = WaitingRoomInfo(
            type = proto.type,
            title = proto.title,
            description = proto.description,
            joinTimeLimit = proto.joinTimeLimit,
            isAllowNotification = proto.isAllowNotification,
            mediaList = proto.mediaListList.map { media ->
                FileContent(
                    fileKey = media.fileKey,
                    signedUrl = media.signedUrl,
                    fileName = media.fileName,
                    fileSize = media.fileSize
                )
            },
            audioList = proto.audioListList.map { audio ->
                FileContent(
                    fileKey = audio.fileKey,
                    signedUrl = audio.signedUrl,
                    fileName = audio.fileName,
                    fileSize = audio.fileSize
                )
            },
            isEnableWaitingRoom = proto.isEnableWaitingRoom,
            estimateWaitingTime = proto.estimateWaitingTime,
            boundWaitingRoom = proto.boundWaitingRoom,
            ringtoneAudioFile = toSDKType(proto.ringtoneAudio),
            isWithAudioOn = proto.isAutoAudioEnabled,
            isMediaAutoPlay = proto.isAutoPlayEnabled,
            systemMessageKey = proto.systemMessageKey
        )

        /**
         * Maps the join info for a video session. It nests the recording policy converter and
         * turns each transcription language entry into a VideoTranscriptionLanguageInfo, in the
         * server's order. The proto sessionAgentName lands in the model parameter
         * seesionAgentName.
         */
        fun toSDKType(proto: CCIProtos.CCJoinVideoInfo): JoinVideoInfo = JoinVideoInfo(
            sessionName = proto.sessionName,
            sessionTNumber = proto.sessionTNumber,
            seesionAgentName = proto.sessionAgentName,
            disclaimerContent = proto.disclaimerContent,
            isCustomerMirrorVideoEnabled = proto.isCustomerMirrorVideoEnabled,
            isTransfer = proto.isTransfer,
            recordingPolicy = toSDKType(proto.recordingPolicy),
            isEnableAutoCaptions = proto.isEnableAutoCaptions,
            isEnableFullTranscription = proto.isEnableFullTranscription,
            transcriptionLanguageInfos = proto.languageInfosList.map {
                VideoTranscriptionLanguageInfo(
                    languageId = it.languageId,
                    languageName = it.languageName,
                    languageKey = it.languageKey
                )
            },
            isEnableRejoinLink = proto.isEnableRejoinLink,
            rejoinLinkDomain = proto.rejoinLinkDomain,
            rejoinLinkLimitTime = proto.rejoinLinkLimitTime
        )

        /**
         * Maps a user profile. userType and pictureSource go through their enums' fromValue, while
         * pictureUrl and pictureAvatar are nested messages converted by the matching toSDKType
         * overload.
         */
        fun toSDKType(proto: CCIProtos.CCUserProfile): CCUserProfile = CCUserProfile(
            userType = ICCUserType.fromValue(proto.userType),
            displayName = proto.displayName,
            name = proto.name,
            userId = proto.userId,
            pictureSourceType = ICCPictureSourceType.fromValue(proto.pictureSource),
            pictureUrl = toSDKType(proto.pictureUrl),
            pictureAvatar = toSDKType(proto.pictureAvatar),
            pictureBackgroundColor = proto.pictureBackgroundColor,
            enterId = proto.enterId
        )

        /**
         * Maps the typing indicator info; the sender's type is decoded with ICCUserType, the same
         * enum that user profiles use.
         */
        fun toSDKType(proto: CCIProtos.CCTypingIndicatorInfo): CCTypingIndicatorInfo =
            CCTypingIndicatorInfo(
                fromUserId = proto.fromUserId,
                typingIndicatorInfoFromType = ICCUserType.fromValue(proto.typingIndicatorInfoFromType),
                sendTime = proto.sendTime
            )

        /**
         * Maps the chat settings, handing the nested upload rules to toSDKType(CCUploadFileInfo).
         */
        fun toSDKType(proto: CCIProtos.CCSettings): CCSettings = CCSettings(
            textInputLimit = proto.textInputLimit,
            uploadFileInfo = toSDKType(proto.uploadFileInfo)
        )

        /**
         * Maps the upload limits. map { it } copies the allowed and blocked extension lists into
         * new Kotlin lists, so the result does not hold the proto's repeated field lists.
         */
        fun toSDKType(proto: CCIProtos.CCUploadFileInfo): CCUploadFileInfo = CCUploadFileInfo(
            fileMaxSize = proto.fileMaxSize,
            canUploadFile = proto.canUploadFile,
            fileCount = proto.fileCount,
            fileExts = proto.fileExtsList.map { it },
            fileBlockExts = proto.fileBlockExtsList.map { it }
        )

        /**
         * Maps the recording policy by delegating to the auto and ad hoc overloads below, each of
         * which flattens the shared baseRecordingPolicy message.
         */
        fun toSDKType(proto: CCIProtos.CCVideoRecordingPolicy): CCVideoRecordingPolicy =
            CCVideoRecordingPolicy(
                isEnableVideoRecording = proto.isEnableVideoRecording,
                autoPolicy = toSDKType(proto.autoRecordingPolicy),
                adhocPolicy = toSDKType(proto.adhocRecordingPolicy)
            )

        /**
         * Flattens the nested baseRecordingPolicy into this model. The five prompt and consent
         * fields come from the base message, and only isEnableAdhocRecording comes from the ad hoc
         * message itself. The auto overload below reads the same five base fields.
         */
        fun toSDKType(proto: CCIProtos.CCVideoAdhocRecordingPolicy): CCVideoAdhocRecordingPolicy =
            CCVideoAdhocRecordingPolicy(
                isEnableAdhocRecording = proto.isEnableAdhocRecording,
                isEnableVideoPrompt = proto.baseRecordingPolicy.isEnableVideoPrompt,
                isEnableRecordingConsent = proto.baseRecordingPolicy.isEnableRecordingConsent,
                recordingConsentContent = proto.baseRecordingPolicy.recordingConsentContent,
                recordingConsentTimeout = proto.baseRecordingPolicy.recordingConsentTimeout,
                videoPromptContent = proto.baseRecordingPolicy.videoPromptContent
            )

        /**
         * Uses the same flattening as the ad hoc overload, with the two auto-recording switches
         * read from this message.
         */
        fun toSDKType(proto: CCIProtos.CCVideoAutoRecordingPolicy): CCVideoAutoRecordingPolicy =
            CCVideoAutoRecordingPolicy(
                isEnableAutoRecording = proto.isEnableAutoRecording,
                isEnableAutoRecordingStop = proto.isEnableAutoRecordingStop,
                isEnableVideoPrompt = proto.baseRecordingPolicy.isEnableVideoPrompt,
                isEnableRecordingConsent = proto.baseRecordingPolicy.isEnableRecordingConsent,
                recordingConsentContent = proto.baseRecordingPolicy.recordingConsentContent,
                recordingConsentTimeout = proto.baseRecordingPolicy.recordingConsentTimeout,
                videoPromptContent = proto.baseRecordingPolicy.videoPromptContent
            )

        /**
         * Maps the end-of-engagement notice, keeping its formatted text segments in order.
         */
        fun toSDKType(proto: CCIProtos.CCVideoEngagementEnd): CCVideoEngagementEnd = CCVideoEngagementEnd(
            engagementId = proto.engagementId,
            formattedText = proto.formatTextListList.map { toSDKType(it) },
        )

        /**
         * Copies the four video session identifiers one to one.
         */
        fun toSDKType(data: CCIProtos.CCVideoSessionInfo): CCVideoSessionInfo = CCVideoSessionInfo(
            engagementId = data.engagementId,
            sessionId = data.sessionId,
            enterId = data.enterId,
            roomId = data.roomId
        )

        // Instruction type 1 collects input, 2 sends media, 3 routes the session.
        fun toSDKType(proto: CCIProtos.CCVideoInstruction): CCVideoInstruction? {
            // All instruction types share one attribute message, and the type decides which
            // builder reads it. For example, type 2 gives a CCVideoSendMediaAttr, while type 4
            // falls to null.
            val attr: CCVideoInstructionAttr? = when (proto.type) {
                1 ->
                    toCollectInputAttr(proto.attr)
                2 ->
                    toSendMediaSDKType(proto.attr)
                3 ->
                    toRouteToSDKType(proto.attr)
                else -> null
            }

            // A null attribute comes from an unknown type, or from an unknown input type under
            // type 1. It makes the whole instruction null rather than returning an instruction
            // with a missing attr.
            attr ?: return null

            // The raw type is decoded again with fromValue for the model's enum; at this point it
            // can only be 1, 2 or 3.
            return CCVideoInstruction(
                type = ICCVideoInstructionType.fromValue(proto.type),
                id = proto.id,
                attr = attr
            )
        }

        /**
         * Collects the instruction's media items in proto order into a new list; with no items the
         * list is empty, never null.
         */
        fun toInstructionMediaList(proto: CCIProtos.CCVideoInstructionAttr): List<CCVideoInstructionMedia> {
            val mediaList = arrayListOf<CCVideoInstructionMedia>()
            if (proto.mediaListCount > 0) {
                proto.mediaListList.forEach {
                    mediaList.add(toSDKType(it))
                }
            }
            return mediaList
        }

        /**
         * Maps one instruction media item. The image, audio, video and slides files are each
         * converted by the matching overload whether or not they are set, so unset ones are built
         * from protobuf default instances.
         */
        fun toSDKType(proto: CCIProtos.CCVideoInstructionMedia): CCVideoInstructionMedia =
            CCVideoInstructionMedia(
                imageFile = toSDKType(proto.imageFile),
                audioFile = toSDKType(proto.audioFile),
                videoFile = toSDKType(proto.videoFile),
                slidesFile = toSDKType(proto.slidesFile),
                formattedText = proto.formatTextListList.map {
                    toSDKType(it)
                }
            )

        /**
         * Maps the estimated waiting time info; templateStr becomes template, and the position and
         * estimate are copied unchanged.
         */
        fun toSDKType(proto: CCIProtos.ZCCWaitingRoomEWT): ZCCWaitingRoomEWT = ZCCWaitingRoomEWT(
            message = proto.message,
            template = proto.templateStr,
            customerPosition = proto.customerPosition,
            estimateWaitingTime = proto.estimateWaitingTime
        )

        /**
         * Builds one carousel card. index is supplied by the caller as the card's position in the
         * message, and the items are collected into a mutable list.
         */
        fun toSDKType(proto: CCIProtos.IMCarouselCard, index: Int): CCIMCarouselCard {
            return CCIMCarouselCard(
                index,
                itemList = proto.itemListList.mapTo(mutableListOf()) {
                    toSDKType(it)
                }
            )
        }

        /**
         * Maps a carousel item. Its type is decoded through IMCarrouselCardItemType and passed by
         * position, and each button goes through the single-argument toSDKType overload for its
         * message type.
         */
        fun toSDKType(proto: CCIProtos.IMCarouselItem): CCIMCarouselItem {
            return CCIMCarouselItem(
                id = proto.id,
                IMCarrouselCardItemType.fromValue(proto.type),
                value = proto.value,
                text = proto.text,
                buttonList = proto.buttonListList.map {
                    toSDKType(it)
                }
            )
        }

        /**
         * Maps the scheduled callback data, which is a name and a link.
         */
        fun toSDKType(data: CCIProtos.ZCCScheduledCallbacksData): ZCCScheduledCallbacksData {
            return ZCCScheduledCallbacksData(
                name = data.name,
                link = data.link
            )
        }

        /**
         * Maps the scheduled callbacks instance. Each item goes through toSDKType(BookingItem),
         * and the time zone stays on the response without being copied into the items.
         */
        fun toSDKType(data: CCIProtos.ScheduledCallbacksInstanceResponse): ScheduledCallbacksInstanceResponse {
            return ScheduledCallbacksInstanceResponse(
                    appointmentsLink = data.appointmentsLink,
                    timeZone = data.timeZone,
                    items = data.itemsList.map {
                        toSDKType(it)
                    }
            )
        }

        /**
         * Maps a bookable item; start and end go through toSDKType(BookTimeObject), and each keeps
         * its own time zone string.
         */
        fun toSDKType(data: CCIProtos.BookingItem): BookingItem {
            return BookingItem(
                id = data.id,
                duration = data.duration,
                verify = data.verify,
                status = data.status,
                type = data.type,
                start = toSDKType(data.start),
                end = toSDKType(data.end)
            )
        }

        /**
         * Keeps the date-time exactly as the server sent it, paired with its time zone; no parsing
         * happens here.
         */
        fun toSDKType(data: CCIProtos.BookTimeObject): BookTimeObject {
            return BookTimeObject(
                    dateTime = data.dateTime,
                    timeZone = data.timeZone
            )
        }

        /**
         * Maps an appointment and passes its id down to every day, and each day passes it on to
         * every spot. For example, appointment id a1 with two days of three spots each yields six
         * BookingSpot values whose bookingItemId is a1. appointmentsBookLink becomes link.
         */
        fun toSDKType(data: CCIProtos.ScheduledCallbacksAppointment): ScheduledCallbacksAppointment {
            return ScheduledCallbacksAppointment(
                    id = data.id,
                    link = data.appointmentsBookLink,
                    days = data.daysList.map {
                        toSDKType(it, data.id)
                    },
                    verify = data.verify,
                    status = data.status,
                    type = data.type,
                    start = toSDKType(data.start),
                    end = toSDKType(data.end),
                    duration = data.duration
            )
        }

        /**
         * Maps one booking day; bookingItemId is not read from the day message but comes from the
         * owning appointment.
         */
        fun toSDKType(data: CCIProtos.BookingDay, bookingItemId: String): BookingDay {
            return BookingDay(
                    date = data.date,
                    spots = data.spotsList.map {
                        toSDKType(it, bookingItemId)
                    },
                    status = data.status
            )
        }

        /**
         * Maps one spot and stamps it with the owning appointment's id, so a chosen spot can be
         * tied back to its appointment without walking up the tree.
         */
        fun toSDKType(data: CCIProtos.BookingSpot, bookingItemId: String): BookingSpot {
            return BookingSpot(
                    startTime = data.startTime,
                    status = data.status,
                    bookingItemId = bookingItemId
            )
        }

        /**
         * Maps the booking result; each attendee is built inline, with displayName becoming name.
         */
        fun toSDKType(data: CCIProtos.ScheduledCallbackBookResult): ScheduledCallbackBookResult {
            return ScheduledCallbackBookResult(
                    id = data.id,
                    appointmentId = data.appointmentId,
                    summary = data.summary,
                    status = data.status,
                    start = toSDKType(data.start),
                    end = toSDKType(data.end),
                    attendees = data.attendeesList.map {
                        ScheduleAttendee(
                            id = it.id,
                            name = it.displayName
                        )
                    }
            )
        }


        /**
         * Maps one formatted text segment, decoding the font size and list type through their
         * enums. Segments form a singly linked chain through nextFormatText, and this function
         * recurses down it, so a chain of three segments produces three nested CCFormattedText
         * objects.
         */
        fun toSDKType(proto: CCIProtos.ICCFormatedText): CCFormattedText {
            return CCFormattedText(
                text = proto.text,
                hasAttribute = proto.hasAttribute,
                backgroundColor = proto.backgroundColor,
                color = proto.color,
                fontSize = ICCFormatedFontSize.fromValue(proto.fontSize),
                isBold = proto.isBold,
                isUnderline = proto.isUnderline,
                isItalic = proto.isItalic,
                isStrikethrough = proto.isStrikethrough,
                isLink = proto.isLink,
                isEmoji = proto.isEmoji,
                linkUrl = proto.linkUrl,
                isIndent = proto.isIndent,
                isHeader = proto.isHeader,
                headerType = proto.headerType,
                indentCont = proto.indentCount,
                isQuote = proto.isQuote,
                isList = proto.isList,
                listType = ICCFormatedListType.fromValue(proto.listType),
                nextFormatText = if (proto.hasNextFormatText()) {
                    // The hasNextFormatText check ends the recursion. The getter for an unset
                    // message field returns the default instance, so calling it without the check
                    // would recurse without end.
                    toSDKType(proto.nextFormatText)
                } else {
                    null
                }
            )
        }

        /**
         * Maps file metadata to FileContent; the waiting room lists build the same four fields
         * inline.
         */
        fun toSDKType(proto: CCIProtos.IMFileContent): FileContent = FileContent(
            fileKey = proto.fileKey,
            signedUrl = proto.signedUrl,
            fileName = proto.fileName,
            fileSize = proto.fileSize
        )

        /**
         * Maps a form definition to IMFormInfo by building three lists in order: fields,
         * conditions and user variables. Fields start with a locally made email entry, followed by
         * one IMFormField per proto field in server order.
         */
        fun toSDKType(proto: CCIProtos.IMFormInfo): IMFormInfo = IMFormInfo(
            formId = proto.formId,
            integrationId = proto.integrationId,
            name = proto.name,
            formType = proto.formType,
            fields = buildList {
                // The stored email is read once, before the field is built, and becomes the email
                // field's value.
                val emailKey = PreferenceUtil.getString("FORM_EMAIL_KEY", "")
                // The email field always comes first, prefilled with the saved email.
                ZoomCCInterface.application?.getString(R.string.zm_form_title_email)?.let { title ->
                    add(
                        0,
                        IMFormField(
                            id = "FORM_EMAIL_ID",
                            name = title,
                            description = "",
                            targetProperty = "",
                            prefillValue = "",
                            isRequired = true,
                            type = ICCIMFieldType.ICCIMFieldTypeText,
                            options = emptyList(),
                            value = emailKey,
                            isEditable = true,
                            isVisible = true,
                            isVisibleToCustomer = true
                        )
                    )
                }
                // Every proto field is appended after the email entry. For example, with an
                // application present and two proto fields, the list has three entries with the
                // email at index 0; without an application, the let is skipped and the list has
                // two.
                if (proto.fieldListCount > 0) {
                    proto.fieldListList.forEach { field ->
                        val options = arrayListOf<IMFormFieldOption>()
                        // fieldOptions starts as the same list object as options, so filling
                        // options in the non-tree branch also fills fieldOptions. Only the
                        // tree-select branch points it at a different list.
                        var fieldOptions: List<IMFormFieldOption> = options
                        if (field.optionListCount > 0) {
                            // Tree-select options are converted as a whole by TreeNodeHelper,
                            // while every other type copies each option's name and value into a
                            // flat list. A field with no options keeps the empty list.
                            if (ICCIMFieldType.fromValue(field.type) == ICCIMFieldType.ICCIMFieldTypeTreeSelect) {
                                fieldOptions = TreeNodeHelper.convertOptions(field.optionListList)
                            } else {
                                field.optionListList.forEach {
                                    options.add(
                                        IMFormFieldOption(
                                            name = it.name,
                                            value = it.value
                                        )
                                    )
                                }
                            }
                        }
                        // The validation rule is always built, so a field without one gets its
                        // minimum and maximum lengths from the proto's default values.
                        add(
                            IMFormField(
                                id = field.id,
                                name = field.name,
                                targetProperty = field.targetProperty,
                                prefillValue = field.prefillValue,
                                isRequired = field.isRequired,
                                type = ICCIMFieldType.fromValue(field.type),
                                options = fieldOptions,
                                description = field.description,
                                isEditable = field.isEditable,
                                isVisible = field.isVisible,
                                isVisibleToCustomer = field.isVisibleToCustomer,
                                isPrefillVariable = field.isPrefillVariable,
                                validationRule = FormFieldValidationRule(
                                    maxLength = field.validationRule.maxLength,
                                    minLength = field.validationRule.minLength
                                ),
                                isLocalDecodedTreeOptions = field.isLocalDecodedTreeOptions
                            )
                        )
                    }
                }
            },
            formCondition = buildList {
                // Each condition ties a condition id and value to the field ids it shows and to
                // the ones it makes required; both id lists are passed straight through.
                if (proto.formConditionCount > 0) {
                    proto.formConditionList.forEach {
                        add(
                            IMFormCondition(
                                conditionId = it.conditionId,
                                conditionValue = it.conditionValue,
                                filedIds = it.showFileIdsList,
                                requireFiledIds = it.showRequireFileIdsList
                            )
                        )
                    }
                }
            },
            userVariables = buildList {
                // User variables are copied as name and value pairs, in order.
                if (proto.userVariablesCount > 0) {
                    proto.userVariablesList.forEach {
                        add(
                            CCUserVariable(
                                name = it.name,
                                value = it.value
                            )
                        )
                    }
                }
            },
            isAttachmentSupport = proto.isAttachmentSupport,
            formSource = proto.formSource
        )

        /** This keeps fileSize, as the single-file message types 3 and 5 do. */
        fun toMessageFileContent(proto: CCIProtos.IMFileContent): CCIMFileContent = CCIMFileContent(
            fileKey = proto.fileKey,
            fileName = proto.fileName,
            fileSize = proto.fileSize,
            signedUrl = proto.signedUrl
        )

        /**
         * Builds quick reply content from the message's nested quickReply. contentType defaults to
         * the plain quick reply type, and toSDKType(CCIMMsg) passes the interactive type for
         * content type 15, so both share one builder.
         */
        fun toMessageQuickReplyContent(
            proto: CCIProtos.CCIMMsg,
            contentType: ICCIMMsgContentType = ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply
        ): CCIMQuickReplyContent {
            val mediaList = arrayListOf<CCIMMsgMedia>()
            if (proto.quickReply.quickReplyListCount > 0) {
                proto.quickReply.quickReplyListList.forEach {
                    // The reply's type is decoded for each button and handed to each media item,
                    // so every button carries its parent's type.
                    mediaList.add(toSDKType(it, ICCIMQuickReplyType.fromValue(proto.quickReply.type)))
                }
            }
            // These formatted text segments belong to the quick reply itself, not to the outer
            // message's own formatTextList.
            val formatTextList = arrayListOf<CCFormattedText>()
            if (proto.quickReply.formatTextListCount > 0) {
                proto.quickReply.formatTextListList.forEach {
                    formatTextList.add(toSDKType(it))
                }
            }
            // The arguments are positional: type, buttons, text, then the content type tag.
            return CCIMQuickReplyContent(
                ICCIMQuickReplyType.fromValue(proto.quickReply.type),
                mediaList,
                formatTextList,
                contentType
            )
        }

        /**
         * Maps a chat message. The header fields are copied one to one, and the content is chosen
         * by the raw contentType. Values with no branch, such as 0 or 6, leave the content null
         * instead of failing, so callers must handle a message without content.
         */
        fun toSDKType(proto: CCIProtos.CCIMMsg): CCIImMsg =
            CCIImMsg(
                msgType = ICCIMMsgType.fromValue(proto.msgType),
            msgId = proto.msgId,
            timeStamp = proto.timeStamp,
            queryTimeStamp = proto.queryTimeStamp,
            fromName = proto.fromName,
            fromId = proto.fromId,
            content = when (proto.contentType) {
                // Plain text keeps its template key and turns each template param into a
                // CCTemplateParam, with the proto value becoming nameValue.
                1 -> {
                    CCIMTextContent(
                        text = proto.text,
                        templateKey = proto.templateKey,
                        templateParams = buildList {
                            if (proto.templateParamsCount > 0) {
                                proto.templateParamsList.forEach {
                                    add(
                                        CCTemplateParam(
                                            key = it.key,
                                            nameValue = it.value
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

                // Formatted text reads the message's top-level formatTextList.
                2 -> {
                    toFormattedTextContent(proto)
                }

                // A single file builds inline the same four fields that toMessageFileContent
                // builds.
                3 -> {
                    proto.fileContent?.let {
                        CCIMFileContent(
                            fileKey = it.fileKey,
                            fileName = it.fileName,
                            fileSize = it.fileSize,
                            signedUrl = it.signedUrl
                        )
                    }
                }

                // A file list maps every entry through toMessageFileContent.
                4 -> {
                    toMessageFileListContent(proto)
                }

                // Text with an image pairs the single file with the formatted text list of the
                // same message, so one message supplies both parts.
                5 -> {
                    val protoFile = proto.fileContent
                    val fileContent = if (protoFile != null) {
                        CCIMFileContent(
                            fileKey = protoFile.fileKey,
                            fileName = protoFile.fileName,
                            fileSize = protoFile.fileSize,
                            signedUrl = protoFile.signedUrl
                        )
                    } else {
                        null
                    }

                    val formatText = toFormattedTextContent(proto)

                    CCIMTextImageContent(
                        imageContent = fileContent,
                        formattedText = formatText
                    )
                }

                7 -> {
                    toMessageQuickReplyContent(proto)
                }

                // Type 15 shares the quick reply builder and differs only in the content type tag
                // it stores.
                15 -> {
                    toMessageQuickReplyContent(proto, ICCIMMsgContentType.ICCIMMsgContentTypeInteractiveQuickReply)
                }

                // Carousel cards are numbered by their position in the list. For example, three
                // cards get indices 0, 1 and 2, each passed to toSDKType(IMCarouselCard, index).
                8 -> {
                    val cards = arrayListOf<CCIMCarouselCard>()
                    if (proto.carouselCardList.cardListCount > 0) {
                        val count = proto.carouselCardList.cardListCount
                        for (index in 0 until count) {
                            cards.add(
                                toSDKType(proto.carouselCardList.getCardList(index), index)
                            )
                        }
                    }

                    CCIMCarouselCardContent(cards)
                }

                // URL content copies the link, its raw text and the open-new-window flag.
                9 -> {
                    CCIMURLContent(
                        url = proto.urlContent.url,
                        rawText = proto.urlContent.rawText,
                        openNewWindow = proto.urlContent.openNewWindow
                    )
                }

                // The task id that upgradeToVideo needs.
                10 -> {
                    // Upgrade content reads engagementId, taskId and text from the message's top
                    // level, not from a nested content message.
                    CCIMUpgradeToVideoContent(
                        engagementId = proto.engagementId,
                        taskId = proto.taskId,
                        text = proto.text
                    )
                }

                // FAQ content first copies each knowledge-base source in order, then the title,
                // content, url, multi-KB flag and AI notice fields from faqContent. The if has no
                // braces, so it guards only the forEach.
                11 -> {
                    val faqSourceKbDataList = arrayListOf<CCIMFAQSourceKBData>()
                    if (proto.faqContent.faqSourceKbDataList.size > 0)
                        proto.faqContent.faqSourceKbDataList.forEach { faqSourceKbData ->
                            faqSourceKbDataList.add(
                                    CCIMFAQSourceKBData(
                                            title = faqSourceKbData.title,
                                            content = faqSourceKbData.content,
                                            url = faqSourceKbData.url
                                    )
                            )
                        }
                    val title = proto.faqContent.title
                    val content = proto.faqContent.content
                    val url = proto.faqContent.url
                    val isMultiKbEnabled = proto.faqContent.isMultiKbEnabled
                    val aiNotice = proto.faqContent.aiNotice
                    val isAiNoticeEnabled = proto.faqContent.isAiNoticeEnabled

                    CCIMFAQContent(title = title,
                            content = content,
                            url = url,
                            isMultiKBEnabled = isMultiKbEnabled,
                            sourceKBDataList = faqSourceKbDataList,
                            isAiNoticeEnabled = isAiNoticeEnabled,
                            aiNotice = aiNotice)
                }

                // Form content reads the nested formContent, copying its ids, configuration,
                // token, dynamic flag and user variables.
                12 -> {
                    CCIMFormContent(
                        formId = proto.formContent.formId,
                        integrationId = proto.formContent.integrationId,
                        configurationId = proto.formContent.configurationId,
                        supportChannelId = proto.formContent.supportChannelId,
                        zvaToken = proto.formContent.zvaToken,
                        isDynamicForm = proto.formContent.isDynamicForm,
                        userVariables = buildList {
                            if (proto.formContent.userVariablesCount > 0) {
                                proto.formContent.userVariablesList.forEach {
                                    add(
                                        CCUserVariable(
                                            name = it.name,
                                            value = it.value
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

                // Form submit reads the same formContent message as type 12, but takes the ticket
                // id and status instead of the configuration fields.
                13 -> {
                    CCIMFormSubmitContent(
                        formId = proto.formContent.formId,
                        integrationId = proto.formContent.integrationId,
                        ticketId = proto.formContent.ticketId,
                        status = proto.formContent.status
                    )
                }

                // Video URL content renames videoTitle to title.
                14 -> {
                    CCIMVideoURLContent(
                        url = proto.videoUrlContent.url,
                        title = proto.videoUrlContent.videoTitle
                    )
                }
                // The OTP card is built without reading any data from the proto.
                16 -> CCIMOTPCardContent()

                else -> null
            },
            isWelcomeMessage = proto.isWelcomeMessage
        )

        /**
         * Wraps every entry of the message's fileList through toMessageFileContent, in order; an
         * empty list gives a file list content with no files.
         */
        fun toMessageFileListContent(proto: CCIProtos.CCIMMsg): CCIMFileListContent = CCIMFileListContent(
            fileList = buildList {
                if (proto.fileListCount > 0) {
                    proto.fileListList.forEach {
                        add(toMessageFileContent(it))
                    }
                }
            },
        )

        /**
         * Wraps the message's formatted text list for content types 2 and 5, with each entry
         * following its own nextFormatText chain.
         */
        fun toFormattedTextContent(proto: CCIProtos.CCIMMsg) = CCIMFormattedTextContent(
            textContents = buildList {
                if (proto.formatTextListCount > 0) {
                    proto.formatTextListList.forEach {
                        add(toSDKType(it))
                    }
                }
            },
        )
    }
}
