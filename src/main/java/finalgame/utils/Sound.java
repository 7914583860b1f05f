package finalgame.utils;

import javax.sound.sampled.Clip;

/**
 * given an array of sound clips use them
 * 
 * 
 */
public class Sound {
	
	/**
	 * array of sound clips
	 */
	private Clip[] soundClips;
	
	/**
	 * The current clip index
	 */
	private int clipNumber = 0;

	/**
	 * set the array of clips
	 * @param soundClips
	 */
	Sound(Clip[] soundClips) {
		this.soundClips = soundClips;
	}

	/**
	 * play the sound (go to next clip and play)
	 */
	void play() {
		// Moves to the next clip while the current one is still sounding, so repeated effects
		// overlap across the array (up to 7 with buffering). If that next clip is also running, it
		// is restarted. A sound none of whose clips loaded plays nothing.
		if(soundClips.length==0)
			return;
		if(soundClips[clipNumber].isRunning())
			clipNumber++;
		if(clipNumber==soundClips.length)
			clipNumber = 0;
		soundClips[clipNumber].stop(); //just to be sure
		soundClips[clipNumber].setFramePosition(0);
		soundClips[clipNumber].start();
	}
	
	/**
	 * Play the music
	 */
	void play(boolean looping) {
		// Uses only the current clip, and does nothing while it is running.
		if(soundClips.length==0 || soundClips[clipNumber].isRunning())
			return;
		if (looping)
			soundClips[clipNumber].loop(Clip.LOOP_CONTINUOUSLY);
		else
			soundClips[clipNumber].start();
	}
	
	/**
	 * Stop the music
	 */
	void stop() {
		if(soundClips.length==0)
			return;
		soundClips[clipNumber].stop();
		soundClips[clipNumber].setFramePosition(0);
	}
	
	/**
	 * is the sound playing?
	 * 
	 * @return true if the sound is playing, false otherwise
	 */
	boolean isPlaying() {
		return soundClips.length>0 && soundClips[clipNumber].isRunning();
	}
}
