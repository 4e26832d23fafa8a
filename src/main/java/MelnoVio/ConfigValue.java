package MelnoVio;

/**
 * The About screen's lines.
 */
public class ConfigValue {

	/** Title */
	public static String appName = "Ninja Wall Run";

	/** Version */
	public static String version = "Version 1.0";

	/** Developer */
	public static String developer = "MelnoVio";
}
