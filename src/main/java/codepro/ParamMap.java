package codepro;

import java.util.HashMap;

/**
 * Values by name; UriParamResolver keeps one of these per uri inside another.
 */
public class ParamMap extends HashMap<String, Object> {
}
