/*
 * Integer error codes, grouped by subsystem into numeric ranges so the range alone shows where a
 * failure came from. General codes run 0 to 11, authentication 1001 to 1005, session join 1500 to
 * 1510, session state 2001 to 2014, audio from 3000, video from 4000, live stream 5000, phone
 * 5500, share and privilege 7001 to 7008, file transfer from 7500, raw data 6001 to 6022, and
 * permissions 9001 to 9003. As constants in an interface, they are implicitly public, static and
 * final.
 */
package us.zoom.sdk;

/**
 * Video SDK error codes
 */
public interface ZoomVideoSDKErrors {
    /** Product error code */
    public final static int Errors_Success = 0;
    /**
     * Errors 1 to 11 are general failures that are not tied to one feature.
     */
    public final static int Errors_Wrong_Usage = 1;
    public final static int Errors_Internal_Error = 2;
    public final static int Errors_Uninitialize = 3;
    public final static int Errors_Memory_Error = 4;
    public final static int Errors_Load_Module_Error = 5;
    public final static int Errors_UnLoad_Module_Error = 6;
    public final static int Errors_Invalid_Parameter = 7;
    public final static int Errors_Call_Too_Frequently = 8;
   public final static int Errors_No_Impl = 9;
    public final static int Errors_Dont_Support_Feature = 10;
    public final static int Errors_Unknown = 11;



    /**
     * The authentication block, for a missing, wrong or disabled key or secret.
     */
    public final static int Errors_Auth_Error = 1001;
    public final static int Errors_Auth_Empty_Key_or_Secret = 1002;
    public final static int Errors_Auth_Wrong_Key_or_Secret = 1003;
    public final static int Errors_Auth_DoesNot_Support_SDK = 1004;
    public final static int Errors_Auth_Disable_SDK = 1005;


    /**
     * Join validation codes, for names, passwords and tokens that are missing, invalid, too long
     * or do not match.
     */
    public final static int Errors_JoinSession_NoSessionName = 1500;
    public final static int Errors_JoinSession_NoSessionToken = 1501;
    public final static int Errors_JoinSession_NoUserName = 1502;
    public final static int Errors_JoinSession_Invalid_SessionName = 1503;
    public final static int Errors_JoinSession_Invalid_Password = 1504;
    public final static int Errors_JoinSession_Invalid_SessionToken = 1505;
    public final static int Errors_JoinSession_SessionName_TooLong = 1506;
    public final static int Errors_JoinSession_Token_MismatchedSessionName = 1507;
    public final static int Errors_JoinSession_Token_NoSessionName = 1508;
    public final static int Errors_JoinSession_Token_RoleType_EmptyOrWrong = 1509;
    public final static int Errors_JoinSession_Token_UserIdentity_TooLong = 1510;


    /**
     * Session lifecycle codes, for module lookup, rights, reconnecting, passwords and client
     * compatibility.
     */
    public final static int Errors_SessionModule_Not_Found = 2001;
    public final static int Errors_SessionService_Invaild = 2002;
    public final static int Errors_Session_Join_Failed = 2003;
    public final static int Errors_Session_No_Rights = 2004;
    public final static int Errors_Session_Already_In_Progress = 2005;
   public final static int Errors_Session_Dont_Support_SessionType = 2006;
    public final static int Errors_Session_Reconncting = 2007;
    public final static int Errors_Session_Disconnect = 2008;
    public final static int Errors_Session_Not_Started = 2009;
    public final static int Errors_Session_Need_Password = 2010;
    public final static int Errors_Session_Password_Wrong = 2011;
    public final static int Errors_Session_Remote_DB_Error = 2012;
    public final static int Errors_Session_Invalid_Param = 2013;
    public final static int Errors_Session_Client_Incompatible = 2014;


    /**
     * Audio and video device errors sit in separate thousands blocks.
     */
    public final static int Errors_Session_Audio_Error = 3000;
    public final static int Errors_Session_Audio_No_Microphone = 3001;

    public final static int Errors_Session_Video_Error = 4000;
    public final static int Errors_Session_Video_Device_Error = 4001;

    public final static int Errors_Session_Live_Stream_Error = 5000;

    public final static int Errors_Session_Phone_Error = 5500;

    /**
     * This block also holds 7006 to 7008, which cover multi-stream video, user privilege and
     * recording rather than sharing.
     */
    public final static int Errors_Session_Share_Error = 7001;
    public final static int Errors_Session_Share_Module_Not_Ready = 7002;
    public final static int Errors_Session_Share_You_Are_Not_Sharing = 7003;
    public final static int Errors_Session_Share_Type_Is_Not_Support = 7004;
    public final static int Errors_Session_Share_Internal_Error = 7005;
    public final static int Errors_Dont_Support_Multi_Stream_Video_User = 7006;
    public final static int Errors_Fail_Assign_User_Privilege = 7007;
    public final static int Errors_No_Recording_In_Process = 7008;


    /**
     * File transfer rejections: unknown, blocked file type and file size limit.
     */
    public final static int Errors_Filetransfer_UnknownError = 7500;
    public final static int Errors_Filetransfer_FileTypeBlocked = 7501;
    public final static int Errors_Filetransfer_FileSizelimited = 7502;

    /**
     * Each code names the Android runtime permission that was missing.
     */
    public final static int Errors_Permission_RECORD_AUDIO = 9001;

    public final static int Errors_Permission_READ_PHONE_STATE = 9002;

    public final static int Errors_Permission_BLUETOOTH_CONNECT = 9003;


    /**
     * These two values repeat Errors_Uninitialize (3) and Errors_Unknown (11), so a bare int
     * cannot tell the raw-data meaning from the general one.
     */
    public final static int SDKRawDataError_UNINITIALIZED = 3;
    public final static int SDKRawDataError_SHARE_CANNOT_SUBSCRIBE_MYSELF = 11;




    /**
     * The raw data range runs from 6001 to 6022 in steps of one.
     */
    public final static int RawDataError_MALLOC_FAILED = 6001;
    public final static int RawDataError_NOT_IN_Session = 6002;
    public final static int RawDataError_NO_LICENSE = 6003;
    public final static int RawDataError_VIDEO_MODULE_NOT_READY = 6004;
    public final static int RawDataError_VIDEO_MODULE_ERROR = 6005;
    public final static int RawDataError_VIDEO_DEVICE_ERROR = 6006;
    public final static int RawDataError_NO_VIDEO_DATA = 6007;
    public final static int RawDataError_SHARE_MODULE_NOT_READY = 6008;
    public final static int RawDataError_SHARE_MODULE_ERROR = 6009;
    public final static int RawDataError_NO_SHARE_DATA = 6010;
    public final static int RawDataError_AUDIO_MODULE_NOT_READY = 6011;
    public final static int RawDataError_AUDIO_MODULE_ERROR = 6012;
    public final static int RawDataError_NO_AUDIO_DATA = 6013;
    /**
     * Sits in the raw data range at 6014 even though its name starts with Errors_.
     */
    public final static int Errors_RAWDATA_PREPROCESS_RAWDATA_ERROR = 6014;
    public final static int RawDataError_NO_DEVICE_RUNNING = 6015;
    /**
     * Codes 6016 to 6018 cover device setup and virtual devices, including changing one during
     * preview.
     */
    public final static int RawDataError_INIT_DEVICE=6016;
    public final static int RawDataError_VIRTUAL_DEVICE=6017;
    public final static int RawDataError_CANNOT_CHANGE_VIRTUAL_DEVICE_IN_PREVIEW=6018;
    public final static int RawDataError_INTERNAL_ERROR=6019;
    /**
     * 6020 and 6021 are the send limits, by amount of data at one time and by how often data is
     * sent.
     */
    public final static int RawDataError_SEND_TOO_MUCH_DATA_IN_SINGLE_TIME=6020;
    public final static int RawDataError_SEND_TOO_FREQUENTLY=6021;
    public final static int RawDataError_VIRTUAL_MIC_IS_TERMINATE=6022;


}
