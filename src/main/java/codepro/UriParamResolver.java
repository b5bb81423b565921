/*
 * Looks up a named parameter for a URI in two levels of ParamMap: the outer level keyed by the
 * URI's string form, the inner by parameter name. A null URI, or one with no entry, gives null.
 */
package codepro;

import android.net.Uri;

import javax.annotation.Nullable;

public final class UriParamResolver {
    public final ParamMap paramsByUri;

    public UriParamResolver(ParamMap paramsByUri) {
        this.paramsByUri = paramsByUri;
    }

    @Nullable
    public final String findParam(@Nullable Uri uri, @Nullable String label, @Nullable String detail, String paramName) {
        if (uri != null) {
            String uriString = uri.toString();
            ParamMap params = (ParamMap) paramsByUri.get(uriString);
            if (params == null) {
                return null;
            }
            // String.valueOf turns a null paramName into the text "null", so that key is looked up
            // instead of failing.
            return (String) params.get("".concat(String.valueOf(paramName)));
        }
        return null;
    }
}
