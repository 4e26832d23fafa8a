package MelnoVio;

/**
 * The About screen's lines.
 */
public class ConfigValue {

	/** Title */
	public static String b = "Ninja Wall Run";

	/** Version */
	public static String c = "Version 1.0";

	/** Developer */
	public static String d = "MelnoVio";
}
