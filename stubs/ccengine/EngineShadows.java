// Stand-in for the native side of the SDK's JNI boundary (libzCCLoader, and the PDF engine of the
// file viewer), which can't be had: one Robolectric shadow per class that declares natives, the
// SDK's handed to CCEngine.
// src/test/resources/robolectric.properties lists these shadows and instruments their classes, so
// under Robolectric every native lands here; System.loadLibrary is already a no-op there.
package ccengine;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import us.zoom.contactscenter.CCIMLoginSink;
import us.zoom.contactscenter.CCIMSessionSink;
import us.zoom.contactscenter.CCITimer;
import us.zoom.contactscenter.CCScheduledCallbackSink;
import us.zoom.contactscenter.CCVideoSink;
import us.zoom.contactscenter.ContactCenterDataSink;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.api.impl.CCIMSessionMgrImpl;
import us.zoom.contactscenter.api.impl.CCScheduledCallbackMgrImpl;
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl;
import us.zoom.contactscenter.api.impl.ContactCenterMgrImpl;
import us.zoom.contactscenter.pdf.PdfiumSDK;
import us.zoom.contactscenter.util.Logger;

public class EngineShadows {

    @Implements(ZoomCCInterface.class)
    public static class ShadowZoomCCInterface {
        @Implementation protected void initImpl(String dataPath) { CCEngine.INSTANCE.init(dataPath); }
        @Implementation protected void releaseContactCenterMgrImpl(String key) { CCEngine.INSTANCE.release(key); }
        @Implementation protected void dispatchIdleMsgImpl() { }
        /** The engine keeps no connection of its own, so the device's network state changes nothing. */
        @Implementation protected void NotifyNetworkChangedImpl(int state) { }
        @Implementation protected void NotifyAppInActiveImpl() { CCEngine.INSTANCE.appActive(false); }
        @Implementation protected void NotifyAppActiveImpl() { CCEngine.INSTANCE.appActive(true); }
    }

    /** The engine sets no timers of its own, so a tick has nothing to run. */
    @Implements(CCITimer.class)
    public static class ShadowCCITimer {
        @Implementation protected void initImpl() { }
        @Implementation protected void onTimerImpl(long handler) { }
    }

    @Implements(CCIMLoginSink.class)
    public static class ShadowCCIMLoginSink {
        @RealObject CCIMLoginSink sink;
        @Implementation protected long nativeInit() { return CCEngine.INSTANCE.registerSink(sink); }
        @Implementation protected void nativeUninit(long handle) { CCEngine.INSTANCE.unregisterSink(handle); }
    }

    @Implements(CCIMSessionSink.class)
    public static class ShadowCCIMSessionSink {
        @RealObject CCIMSessionSink sink;
        @Implementation protected long nativeInit() { return CCEngine.INSTANCE.registerSink(sink); }
        @Implementation protected void nativeUninit(long handle) { CCEngine.INSTANCE.unregisterSink(handle); }
    }

    @Implements(CCVideoSink.class)
    public static class ShadowCCVideoSink {
        @RealObject CCVideoSink sink;
        @Implementation protected long nativeInit() { return CCEngine.INSTANCE.registerSink(sink); }
        @Implementation protected void nativeUninit(long handle) { CCEngine.INSTANCE.unregisterSink(handle); }
    }

    @Implements(ContactCenterDataSink.class)
    public static class ShadowContactCenterDataSink {
        @RealObject ContactCenterDataSink sink;
        @Implementation protected long nativeInit() { return CCEngine.INSTANCE.registerSink(sink); }
        @Implementation protected void nativeUninit(long handle) { CCEngine.INSTANCE.unregisterSink(handle); }
    }

    @Implements(CCScheduledCallbackSink.class)
    public static class ShadowCCScheduledCallbackSink {
        @RealObject CCScheduledCallbackSink sink;
        @Implementation protected long nativeInit() { return CCEngine.INSTANCE.registerSink(sink); }
        @Implementation protected void nativeUninit(long handle) { CCEngine.INSTANCE.unregisterSink(handle); }
    }

    @Implements(Logger.class)
    public static class ShadowLogger {
        @Implementation protected void writeLogImpl(int level, String tag, String msg) { CCEngine.INSTANCE.writeLog(msg); }
        @Implementation protected void enablePlainLogImpl(String path) { CCEngine.INSTANCE.enablePlainLog(path); }
        @Implementation protected void enableCCISDKLogImpl(String path) { CCEngine.INSTANCE.enableEngineLog(path); }
    }

    @Implements(ContactCenterMgrImpl.class)
    public static class ShadowContactCenterMgrImpl {
        @Implementation
        protected int initContactCenterMgrImpl(String key, String sNumber, int retryTimes, int mode, int domain,
                HashMap<String, String> rejoinParams, long loginSink, long sessionSink, long videoSink, long dataSink,
                long schedulingSink) {
            return CCEngine.INSTANCE.initEntry(key, mode, domain, rejoinParams,
                    new long[] {loginSink, sessionSink, videoSink, dataSink, schedulingSink});
        }
        @Implementation protected int getIMStatusImpl(String key) {
            CCEngine.Entry e = CCEngine.INSTANCE.entry(key);
            return e == null ? 0 : e.getStatus();
        }
        @Implementation protected void unInitImpl(String key) { CCEngine.INSTANCE.release(key); }
        @Implementation protected boolean isRejoinImpl(String key) {
            CCEngine.Entry e = CCEngine.INSTANCE.entry(key);
            return e != null && !e.getRejoin().isEmpty();
        }
        @Implementation protected void resumeFromOfflineImpl(String key) { CCEngine.INSTANCE.resume(key); }
        @Implementation protected void goToOfflineImpl(String key) { CCEngine.INSTANCE.goOffline(key); }
        @Implementation protected void cancelRequestImpl(String key, String reqId) { CCEngine.INSTANCE.cancel(reqId); }
        @Implementation protected void retryImpl(String key) { CCEngine.INSTANCE.resume(key); }
        @Implementation protected int loginImpl(String entryId, String userId, String userName, String zoomId) {
            return CCEngine.INSTANCE.login(entryId, userName);
        }
        @Implementation protected void logoffImpl(String key) { CCEngine.INSTANCE.logoff(key); }
        @Implementation protected String getUserZoomIdImpl(String key) {
            CCEngine.Entry e = CCEngine.INSTANCE.entry(key);
            return e == null ? "" : e.getZoomId();
        }
    }

    @Implements(CCIMSessionMgrImpl.class)
    public static class ShadowCCIMSessionMgrImpl extends ShadowContactCenterMgrImpl {
        private static final CCEngine E = CCEngine.INSTANCE;

        @Implementation protected void chatIncomingImpl(String key, String lang, byte[] data) { E.chatIncoming(key); }
        @Implementation protected int postDeviceInfoImpl(String key, String reqId, byte[] data) { return E.deviceInfo(key, reqId, data, false); }
        @Implementation protected int postFormImpl(String key, String reqId, byte[] data) { return E.postForm(key, reqId, data); }
        @Implementation protected int sendFormActionImpl(String key, int action, String engagementId, String chatSessionId, String reqId) {
            return E.formAction(key, reqId);
        }
        @Implementation protected int queryHistoryImpl(String key, String reqId, String engagementId, int count, long from, long to) {
            return E.queryHistory(key, reqId, engagementId, count, from, to);
        }
        @Implementation protected String sendQuickReplyImpl(String key, int type, String mediaId, String buttonText) { return E.quickReply(key, type, buttonText); }
        @Implementation protected String getFileUrlImpl(String key, String msgId, List<String> fileKeys) { return E.fileUrls(key, msgId, fileKeys); }
        @Implementation protected void getUploadFileInfoImpl(String key) { E.uploadInfo(key); }
        @Implementation protected byte[] getCurrentUploadFileInfoImpl(String key) { return E.uploadPolicyBytes(); }
        @Implementation protected String uploadFileImpl(String key, String path, String name) { return E.upload(key, path, name); }
        @Implementation protected String sendFileMsgImpl(String key, String path, String name) { return E.sendFile(key, path, name); }
        @Implementation protected String uploadZVAFormAttachmentImpl(String key, String integrationId, String path, String name, String token) {
            return E.upload(key, path, name);
        }
        @Implementation protected String sendCarouselReplyImpl(String key, String mediaId, String buttonText, int index) { return E.sendText(key, buttonText); }
        @Implementation protected int getFormInfoImpl(String key, String reqId, String formId, String integrationId, String token, String lang) {
            return E.formInfo(key, reqId, formId);
        }
        @Implementation protected int getDynamicFormInfosImpl(String key, String reqId, String msgId, String integrationId, String email,
                String issueType, String lang) {
            return E.dynamicForms(key, reqId, msgId, integrationId);
        }
        @Implementation protected String getMsgListImpl(String key, String lastMsg, String firstMsg, int count) { return E.messages(key, lastMsg, firstMsg, count); }
        @Implementation protected byte[] getLastestMsgImpl(String key) { return E.latest(key); }
        @Implementation protected long getHttpErrorCodeImpl(long errorCode) { return errorCode; }
        @Implementation protected String sendMsgImpl(String key, String text) { return E.sendText(key, text); }
        @Implementation protected void typingIndicatorImpl(String key) { E.typing(key); }
        @Implementation protected int endChatImpl(String key, String reqId) { return E.endChat(key, reqId); }
        @Implementation protected int upgradeToVideoImpl(String key, String reqId, String taskId) { return E.upgradeToVideo(key, reqId, taskId); }
        @Implementation protected int dropInChatAcceptImpl(String key, String reqId) { return E.dropInChat(key, reqId, true); }
        @Implementation protected int dropInChatRejectImpl(String key, String reqId) { return E.dropInChat(key, reqId, false); }
        @Implementation protected String getCurrentChatSessionIdImpl(String key) { return E.chatSessionId(key); }
        @Implementation protected String getCurrentEngagementIdImpl(String key) { return E.engagementId(key); }
    }

    @Implements(CCVideoMgrImpl.class)
    public static class ShadowCCVideoMgrImpl extends ShadowCCIMSessionMgrImpl {
        private static final CCEngine E = CCEngine.INSTANCE;

        @Implementation protected int requestVideoImpl(String key, String reqId) { return E.requestVideo(key); }
        @Implementation protected int leaveVideoImpl(String key, String reqId) { return E.operated(key, reqId); }
        @Implementation protected int endRouteFlowImpl(String key, String reqId) { return E.operated(key, reqId); }
        @Implementation protected int endVideoImpl(String key, String reqId) { return E.endVideo(key, reqId); }
        @Implementation protected byte[] getSessionInfoImpl(String key) { return E.sessionInfo(key); }
        @Implementation protected String getRejoinLinkImpl(String key, String meetingUserId) { return E.rejoinLink(key, meetingUserId); }
        @Implementation protected int quickReplyButtonSumbitImpl(String key, String reqId, String instructionId, String buttonId, String text, boolean timeout) {
            return E.operated(key, reqId);
        }
        @Implementation protected int textInputSumbitImpl(String key, String reqId, String instructionId, String text, boolean timeout) {
            return E.operated(key, reqId);
        }
        @Implementation protected int excueteFlowImpl(String key, String reqId) { return E.operated(key, reqId); }
        @Implementation protected int reportVideoEventImpl(String key, String reqId, byte[] data) { return E.reportVideoEvent(key, reqId); }
        @Implementation protected int dropInVideoAcceptImpl(String key, String reqId, String engagementId) { return E.dropInVideo(key, reqId, engagementId, 0); }
        @Implementation protected int dropInVideoRejectImpl(String key, String reqId, String engagementId) { return E.dropInVideo(key, reqId, engagementId, 1); }
        @Implementation protected int dropInVideoLeaveImpl(String key, String reqId, String engagementId) { return E.dropInVideo(key, reqId, engagementId, 2); }
        /** Also stands for the chat manager's postDeviceInfoImpl of the same name on a video manager. */
        @Override @Implementation protected int postDeviceInfoImpl(String key, String reqId, byte[] data) { return E.deviceInfo(key, reqId, data, true); }
        @Implementation protected int postVideoDeviceInfoImpl(String key, String reqId, byte[] data) { return E.videoDeviceInfo(key, reqId, data); }
    }

    @Implements(CCScheduledCallbackMgrImpl.class)
    public static class ShadowCCScheduledCallbackMgrImpl extends ShadowContactCenterMgrImpl {
        private static final CCEngine E = CCEngine.INSTANCE;

        @Implementation protected int requestScheduledCallbacksImpl(String key, String reqId) { return E.requestCallbacks(key, reqId); }
        @Implementation protected int cancelAppointmentImpl(String key, String reqId, String attendeeId, String comment) {
            return E.cancelBooking(key, reqId, attendeeId);
        }
        @Implementation protected int rebookAppointmentImpl(String key, String reqId, byte[] params, String attendeeId, String comment) {
            return E.book(key, reqId, params, attendeeId);
        }
        @Implementation protected int getAvailableAppointmentsImpl(String key, String reqId, String minTime, String maxTime, String timeZone,
                String appointmentId, String userSlug) {
            return E.availableAppointments(key, reqId, minTime, maxTime, timeZone, appointmentId);
        }
        @Implementation protected int bookAppointmentImpl(String key, String reqId, byte[] params, String userSlug) { return E.book(key, reqId, params, null); }
        @Implementation protected int bookValidatorImpl(String key, String reqId, String email, String firstName, String lastName, String name,
                String userSlug) {
            return E.validateBooker(key, reqId, email);
        }
    }

    /**
     * The PDF engine's natives: a document's pages and their sizes are read from the file's page
     * objects (a page without its own MediaBox takes the first one, or US Letter); pages render
     * blank, as nothing here draws PDF content.
     */
    @Implements(PdfiumSDK.class)
    public static class ShadowPdfiumSDK {
        /**
         * Pages are found by scanning each uncompressed object for /Type /Page, and are kept in
         * the order they appear in the file, unlike PDFium, which follows the document's page
         * tree; a file whose page objects sit in compressed object streams yields no pages here,
         * so openDocument returns 0 for it although PDFium opens it.
         */
        private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
        private static final Pattern MEDIA_BOX =
                Pattern.compile("/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)");
        private static final Map<Long, double[][]> documents = new HashMap<>();
        private static long next;

        private static double[] size(Matcher box) {
            // The box is not normalized, so a MediaBox written with its corners swapped gives a
            // negative width or height here, where PDF readers such as PDFium normalize the
            // rectangle first.
            return new double[] {Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1)),
                    Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2))};
        }

        @Implementation protected static void initLibrary() { }
        @Implementation protected static void destroyLibrary() { documents.clear(); }

        @Implementation
        protected static long openDocument(String filePath, String password) {
            String text;
            try {
                text = new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.ISO_8859_1);
            } catch (IOException | RuntimeException e) {
                return 0;
            }
            if (!text.startsWith("%PDF-")) return 0;
            Matcher first = MEDIA_BOX.matcher(text);
            // This fallback ignores inheritance through the page tree: the PDF standard has a page
            // without a MediaBox take its nearest parent Pages node's box, so a file whose Pages
            // nodes carry different boxes gets other page sizes here than in PDFium.
            double[] fallback = first.find() ? size(first) : new double[] {612, 792};
            List<double[]> pages = new ArrayList<>();
            for (String object : text.split("endobj")) {
                if (!PAGE.matcher(object).find()) continue;
                Matcher box = MEDIA_BOX.matcher(object);
                pages.add(box.find() ? size(box) : fallback);
            }
            if (pages.isEmpty()) return 0;
            documents.put(++next, pages.toArray(new double[0][]));
            return next;
        }

        @Implementation protected static void closeDocument(long document) { documents.remove(document); }

        @Implementation
        protected static int getPageCount(long document) {
            double[][] pages = documents.get(document);
            return pages == null ? 0 : pages.length;
        }

        private static double[] page(long document, int pageIndex) {
            double[][] pages = documents.get(document);
            return pages == null || pageIndex < 0 || pageIndex >= pages.length ? null : pages[pageIndex];
        }

        @Implementation protected static double getPageWidth(long document, int pageIndex) {
            double[] page = page(document, pageIndex);
            return page == null ? 0 : page[0];
        }

        @Implementation protected static double getPageHeight(long document, int pageIndex) {
            double[] page = page(document, pageIndex);
            return page == null ? 0 : page[1];
        }

        @Implementation
        protected static boolean renderPage(long document, int pageIndex, Bitmap bitmap) {
            if (page(document, pageIndex) == null) return false;
            bitmap.eraseColor(Color.WHITE);
            return true;
        }
    }
}
