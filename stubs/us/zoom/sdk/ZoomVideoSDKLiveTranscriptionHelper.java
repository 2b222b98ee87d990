// Stand-in for the vendor video SDK's live transcription helper (the SDK can't be had). Nothing is
// heard on this device, so no caption arrives: transcription can be started and stopped, and the
// spoken language chosen among the ones offered.
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZoomVideoSDKLiveTranscriptionHelper {
    public enum ZoomVideoSDKLiveTranscriptionStatus {
        ZoomVideoSDKLiveTranscription_Status_Stop,
        ZoomVideoSDKLiveTranscription_Status_Start
    }

    /**
     * No constants, unlike the SDK's enum, so only null can be passed for it.
     */
    public enum ZoomVideoSDKLiveTranscriptionOperationType {
    }

    public interface ILiveTranscriptionMessageInfo {
        String getMessageID();

        String getSpeakerID();

        String getSpeakerName();

        String getMessageContent();

        long getTimeStamp();
    }

    public interface ILiveTranscriptionLanguage {
        int getLttLanguageID();

        String getLttLanguageName();
    }

    private static ILiveTranscriptionLanguage language(final int id, final String name) {
        return new ILiveTranscriptionLanguage() {
            @Override
            public int getLttLanguageID() {
                return id;
            }

            @Override
            public String getLttLanguageName() {
                return name;
            }
        };
    }

    /**
     * A fixed list of two, while the SDK offers the languages the session supports.
     */
    private final List<ILiveTranscriptionLanguage> languages = Arrays.asList(language(0, "English"), language(1, "French"));
    private ILiveTranscriptionLanguage spokenLanguage = languages.get(0);

    private int setStatus(ZoomVideoSDKLiveTranscriptionStatus status) {
        if (!ZoomVideoSDK.getInstance().isInSession()) {
            return ZoomVideoSDKErrors.Errors_Wrong_Usage;
        }
        for (ZoomVideoSDKDelegate listener : ZoomVideoSDK.getInstance().listeners()) {
            listener.onLiveTranscriptionStatus(status);
        }
        return ZoomVideoSDKErrors.Errors_Success;
    }

    public int startLiveTranscription() {
        return setStatus(ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Start);
    }

    public int stopLiveTranscription() {
        return setStatus(ZoomVideoSDKLiveTranscriptionStatus.ZoomVideoSDKLiveTranscription_Status_Stop);
    }

    public List<ILiveTranscriptionLanguage> getAvailableSpokenLanguages() {
        return languages;
    }

    public ILiveTranscriptionLanguage getSpokenLanguage() {
        return spokenLanguage;
    }

    public int setSpokenLanguage(int languageId) {
        for (ILiveTranscriptionLanguage language : languages) {
            if (language.getLttLanguageID() == languageId) {
                spokenLanguage = language;
                return ZoomVideoSDKErrors.Errors_Success;
            }
        }
        return ZoomVideoSDKErrors.Errors_Invalid_Parameter;
    }

    public List<ILiveTranscriptionMessageInfo> getHistoryTranslationMessageList() {
        return new ArrayList<>();
    }
}
