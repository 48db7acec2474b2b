package gr.symedex.mta.midi.receiver;

import gr.symedex.mta.audio.Player;

import java.util.Arrays;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

/**
 * Receiver that speaks note and chord names by playing audio files.
 * If receiving a subset of major and minor chords the
 * player will produce the names of those chords.
 */

public class Voice implements Receiver 
{

	/**
 	 *	Player class instance for playback operation.
 	 **/
	private Player p;
	
	/**
	 * Key depressed counter, for the management of the keyboard state.
	 */

	private int keypressCount;

	/*
	 * Longest table length for the poliphonic chord type.
	 * Exempli gratia major consists of 3 notes, seven extended poliphonic of 5, 
	 * ninth7 extended of 5. (triad minor 3)
	 */
	private int[] chordArray;
	
	/** 
	 * Path fields instantiation.
	 */
	private static final String path = "audiofiles/";
	private static final String extension = ".wav";

    /**
     * KeyNumber to key name table.
     */
    private static final String[] sm_astrKeyNames =
    {
        "C",            // 60
        "C#",           // 61
        "D",            // 62
        "D#",           // 63
        "E",            // 64
        "F",            // 65
        "F#",           // 66
        "G",            // 67
        "G#",           // 68
        "A",            // 69
        "A#",           // 70
        "B",            // 71
    };
	
	/**
	 * Constructor.
	 * No error handling.
	 * @param p Player class instance, registers on device.
	 */
	public Voice(Player p) 
	{
		this.p = p;
		this.p.setDelay(0); 
		keypressCount = 0;
		chordArray = new int[5]; // Array of five elements
		// unused slots sort after the pressed keys
		Arrays.fill(chordArray, 255);
	}
	/**
	 * Closes receiver devise.
	 */
	public void close() 
	{
		p = null;
	}
	/**
	 * Handles message receipt.
	 * Collects pressed keys and, on key release, speaks the note or chord.
	 * @param message message received.
	 * @param timeStamp
	 */
	public void send(MidiMessage message, long timeStamp) 
	{
		// getStatus includes the channel bits, so only note on/off with channel nibble 0 is
		// handled.
		byte[] msg = message.getMessage();
		// Keypress on.
		if ((message.getStatus() == ShortMessage.NOTE_ON) && msg[2] != 0) // note on with non-zero velocity.
		{
			// Keeps the index within the five slots; past five held keys, each new press
			// overwrites the last slot.
			if (keypressCount < 0) keypressCount = 0;
			if (keypressCount > 4) keypressCount = 4; 
			// fool proof switch against higher poliphony that chordArray length.
			chordArray[keypressCount] = msg[1]; // capture pressed key.
			System.out.println("Note: " + msg[1]); // debugging line
			keypressCount++;			
		}	
		// Keypress off.
		if (((message.getStatus() == ShortMessage.NOTE_ON) && (msg[2] == 0)) || (message.getStatus() == ShortMessage.NOTE_OFF))
		{
			// Counts keys pressed since the last release: one speaks the released note, two speaks
			// nothing, three or more tries a chord.
			if (keypressCount == 1) talk(msg[1]);
			// Chord case.
			else if (keypressCount >= 3)
			{
				System.out.println("Maybe a chord"); // debugging line
				talkChord();
			}
			// The count resets on any release, so releasing the other keys of a chord finds a
			// count of zero and speaks nothing.
			keypressCount = 0;
			Arrays.fill(chordArray, 255);
		}
	}
	
  	/**
  	 * Play key name string
  	 * @param note integer key pressed.
  	 */
	public void talk(int note )
	{
		// Note 60 gives audiofiles/C4.wav.
		String filename = path +  getKeyName(note) + extension;
		p.play(filename);
	}
	
	/**
	 * Match chord pattern from chordArray.
	 */
	public void talkChord()
	{
		String chord  = getChordName();
		if (chord != null)
		{
			System.out.println("It is a chord! " + chord); // debugging line
			String filename = path +  chord + extension;
			p.play(filename);
		}
	}
	
	/**
	 * Returns selected key's name
     * I.E. 60 == middle C, 61 == C#
	 * @param nKeyNumber integer key pressed.
	 * @return string name of key pressed.
	 */
	public String getKeyName(int nKeyNumber)
    {
        // 60 gives index 0 and octave 5, so C4; 61 gives C#4.
        int nNote = nKeyNumber % 12;
        
        int nOctave = nKeyNumber / 12;
        return sm_astrKeyNames[nNote] + (nOctave - 1); 
    }

	/** 
	 * Tries to match chord pattern.
	 */
	public String getChordName()
	{
		// Sorting moves the 255 fillers to the end, so only the three lowest pressed keys are
		// compared.
		Arrays.sort(chordArray); // sorts in ascending order
		int diffA = chordArray[1] - chordArray[0];
		int diffB = chordArray[2] - chordArray[1];
		int nNote = chordArray[0] % 12;
		// Only root-position triads match: 60,64,67 gives Cmajore and 60,63,67 gives Cminore,
		// while inversions return null. The name carries no octave.
		if((diffA == 4) && (diffB == 3)) return sm_astrKeyNames[nNote] + "majore";
		else if((diffA == 3) && (diffB == 4)) return sm_astrKeyNames[nNote] +  "minore";
		return null;
	}
}
