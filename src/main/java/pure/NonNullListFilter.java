/*
 * Shared filter that returns a new ArrayList of the input list's non-null items in their original
 * order; the input must be a List and is not modified.
 */
package pure;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements FilterFunction {
    public static final FilterFunction INSTANCE = new NonNullListFilter();

    @Override
    public final Object apply(Object aValue) {
        List<Object> safeList = new ArrayList<>();
        for (Object item : (List<?>) aValue) {
            if (item != null) {
                safeList.add(item);
            }
        }
        return safeList;
    }
}
