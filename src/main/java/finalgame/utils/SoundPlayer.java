package finalgame.utils;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Gets and plays sound clips
 * 
 */
public class SoundPlayer {

	private static SoundPlayer single = new SoundPlayer();

	private HashMap<String,Sound> sounds = new HashMap<String,Sound>();

	/**
	 * static method to get hold of the shared sound player
	 * 
	 * @return The single instance of this SoundPlayer
	 */
	public static SoundPlayer getInstance() {
		return single;
	}
	
	/**
	 * Get a sound based on the reference to the sound
	 * 
	 * @param ref The reference to the sound to retrieve
	 * @param needsBuffering Does it need buffering?
	 * @return A sound resource capable of being played
	 */
	private Sound getSound(String ref, boolean needsBuffering)
	{
		AudioInputStream audioIn = null;
		AudioFormat format = null;
		DataLine.Info info = null;
		// Effects get 7 clips so they can overlap. Music gets one.
		int numBuffers = needsBuffering ? 7 : 1;
		Clip[] soundClips = new Clip[numBuffers];
		//if there's a sound for that reference already return it
		if (sounds.get(ref) != null)
			return sounds.get(ref);
		for (int i=0; i<soundClips.length; i++)
		{
			try {
				URL url = this.getClass().getClassLoader().getResource(ref);
				if (url == null)
				{
					System.out.println("Failed to load: " + ref);
					// A missing resource or an IOException ends the process. An unsupported format
					// or an unavailable line only prints, and that slot is left out of the sound.
					System.exit(0);
				}
				 
				audioIn = AudioSystem.getAudioInputStream(url);
				format = audioIn.getFormat();
				info = new DataLine.Info(Clip.class, format);
				soundClips[i] = (Clip) AudioSystem.getLine(info);
				soundClips[i].open(audioIn);
				audioIn.close();
			} catch (IOException e) {
				System.err.println("Failed to load: " + ref);
				System.exit(0);
			} catch (UnsupportedAudioFileException e) {
				System.err.println("File type not supported: " + ref);
				e.printStackTrace();
			} catch (LineUnavailableException e) {
				e.printStackTrace();
			}
		}
		Sound sound = new Sound(Arrays.stream(soundClips).filter(clip -> clip != null).toArray(Clip[]::new));
		sounds.put(ref,sound);
		return sound;
	}
	
	/**
	 * a method to play a sound effect
	 * 
	 * 
	 * @param reference The reference of sound to play
	 */
	public void playSound(String reference) {
		Sound toPlay = getSound(reference, true);
		toPlay.play();
	}	
	
	/**
	 * a method to play music
	 * 
	 * 
	 * @param reference The reference of sound to play
	 */
	public void playMusic(String reference) {
		Sound toPlay = getSound(reference, false);
		if (!toPlay.isPlaying())
			toPlay.play(true);
	}	
	
	public void stopMusic(String reference) {
		Sound toPlay = getSound(reference, false);
		toPlay.stop();
	}
	
	/**
	 * Loads all the sounds initially so they only have to be loaded once
	 */
	public void init()
	{
		// The flags here fix each sound's clip count for good. smg and crossbow are loaded with
		// buffering for playSound. The rest are loaded single-clip for playMusic.
		getSound("sounds/smg.wav",true);
		getSound("sounds/crossbow.wav",true);
		getSound("sounds/tjs.wav",false);
		getSound("sounds/GYA_MO-Title.wav",false);
		getSound("sounds/jupiter.wav", false);
	}
}
