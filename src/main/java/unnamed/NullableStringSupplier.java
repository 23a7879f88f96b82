/*
 * Supplies a string on each call; the result may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface NullableStringSupplier {

	@Nullable
	String get();

}
