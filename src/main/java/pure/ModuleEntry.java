/*
 * Pairs a name with a module object. lazy starts true, so an entry is lazy unless setLazy(false)
 * is called. ModelHolder.startModules adds eager entries before its start hooks and lazy ones
 * after.
 */
package pure;

/** A named module of the app; a lazy one joins only after the start has finished. */
public class ModuleEntry {
    public final String name;
    public final Object module;
    public boolean lazy = true;

    public ModuleEntry(String name, Object module) {
        this.name = name;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public Object getModule() {
        return module;
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }
}
