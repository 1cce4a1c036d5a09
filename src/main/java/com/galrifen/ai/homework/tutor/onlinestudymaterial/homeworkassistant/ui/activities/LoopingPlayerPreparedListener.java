/*
 * When a MediaPlayer reports that it is prepared, starts playback and turns on looping, so the
 * media repeats until it is stopped.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities;

import android.media.MediaPlayer;

public final class LoopingPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
   @Override
   public final void onPrepared(MediaPlayer mediaPlayer) {
      int state = MainActivity.playerState;
      mediaPlayer.start();
      mediaPlayer.setLooping(true);
   }
}
