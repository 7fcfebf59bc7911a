package com.brivaro.Networks;

/**
 * This is the listener for the AudioTask async. Provides a method to send parsed
 * audio url to the calling class (activity).
 */
public interface AudioListener {
	/**
	 * Receives the audio source URL, or an empty string when the page fetch fails.
	 */
	void sendAudioUrl(String url);
}
