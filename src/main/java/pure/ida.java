package pure;

import java.util.Set;
import java.util.function.Consumer;

/** Publisher of task events. */
public class ida<L> extends Publisher<L> {
    public ida(Set<Pda<L>> handles) {
        super(handles);
    }

    public final void a(Consumer<L> event) {
        dispatch(event);
    }
}
