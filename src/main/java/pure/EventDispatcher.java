package pure;

import java.util.Set;

/**
 * Each Tua callback wraps its arguments in its own event type and passes it to the inherited
 * a(...) for the handles given at construction.
 */
public final class EventDispatcher extends ida<ava> implements Tua<Sua> {

	public EventDispatcher(Set<Pda<ava>> handles) {
		super(handles);
	}

	@Override
	public final void a(Dua<Sua, ?> proc, Throwable err) {
		a(new Zua(proc, err));
	}

	@Override
	public final void b(Dua<Sua, ?> proc) {
		a(new Wua(proc));
	}

	@Override
	public final void c(Dua<Sua, ?> proc) {
		a(new Xua(proc));
	}

	@Override
	public final void a(Dua<Sua, ?> proc) {
		a(new Yua(proc));
	}
}
