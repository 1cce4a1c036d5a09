/*
 * Handles MediaPlayer errors by returning true, which marks the error as handled, so the player
 * does not go on to call its completion listener.
 */
package com.galrifen.ai.homework.tutor.onlinestudymaterial.homeworkassistant.ui.activities;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
   @Override
   public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      int state = MainActivity.playerState;
      return true;
   }
}
