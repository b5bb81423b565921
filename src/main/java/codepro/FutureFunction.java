/*
 * A Guava Function from F to T, the type that FutureUtils.transform takes.
 */
package codepro;

import com.google.common.base.Function;

public interface FutureFunction<F, T> extends Function<F, T> {
}
