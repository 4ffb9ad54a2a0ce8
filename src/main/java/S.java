/**
 * Static helpers that parse decimal text and return a character's code.
 */
public class S
	{
	/**
	 * Throws NumberFormatException on empty or non-numeric text.
	 */
	public static int parseInt(String s) {return Integer.parseInt(s);}

	/**
	 * The char widens to its code unit, so '7' gives 55.
	 */
	public static int gc(String s, int i) {return s.charAt(i);}
	}
