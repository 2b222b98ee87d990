/*
 * Adds no members to ZoomCCService; CCScheduledCallbackMgr extends it with booking calls.
 */
package us.zoom.contactscenter.api

interface ZoomCCScheduledCallbackService : ZoomCCService
