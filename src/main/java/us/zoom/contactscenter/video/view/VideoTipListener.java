package us.zoom.contactscenter.video.view;

/**
 * Video tip dismiss listener
 */
public interface VideoTipListener{
   /**
    * Implementers must provide both overloads; only this one carries isCancelled.
    */
   void onDismiss(boolean isCancelled);
   void onDismiss();
}
