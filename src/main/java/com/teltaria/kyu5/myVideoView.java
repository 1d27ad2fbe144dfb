/*
 * A VideoView that remembers the MediaController given to it. Each time playback starts it hides
 * that controller, so the controls are not showing when the video begins.
 */
package com.teltaria.kyu5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

public class myVideoView extends VideoView {

	private MediaController mediaController = null;
	
   public myVideoView(Context context) {
      super(context);
   }

   public myVideoView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public myVideoView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }
   
   @Override
   public void setMediaController(MediaController controller) {
	   super.setMediaController(controller);
	   // Kept only for start; while it is null, start skips the hide step.
	   mediaController = controller;
   }
   
   @Override
   public void start() {

      if (mediaController != null) {
         mediaController.hide();
      }

      super.start();
   }
}
