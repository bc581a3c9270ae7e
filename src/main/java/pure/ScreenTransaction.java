/*
 * A builder that records fragment operations against one FragmentStack and then hands the whole
 * record to it. add and replace append Ops in call order, while select, addToBackStack and
 * setTransition set single fields that later calls overwrite. Each setter returns this, so calls
 * can be chained. commit does not run anything itself; it passes this object to stack.enqueue.
 */
package pure;

import java.util.ArrayList;

/** Changes to a FragmentStack, run together after commit (or at once by executePending). */
public class ScreenTransaction {
    public final FragmentStack stack;
    /**
     * Kept in call order, so an add followed by a replace on the same container is recorded as
     * those two steps, in that order.
     */
    public final ArrayList<Op> ops = new ArrayList<>();
    /** Fragments the replaces took away; a pop puts them back. */
    public final ArrayList<ScreenFragment> removed = new ArrayList<>();
    /**
     * Only one fragment can be selected: a second select call replaces the first.
     */
    public ScreenFragment selected;
    /**
     * Stays null unless addToBackStack was called, so null means the transaction is not on the
     * back stack.
     */
    public String backStackName;
    public int transition;

    public ScreenTransaction(FragmentStack stack) {
        this.stack = stack;
    }

    public ScreenTransaction add(int containerId, ScreenFragment fragment) {
        ops.add(new Op(false, containerId, fragment));
        return this;
    }

    /** Removes the fragments in the container, then adds this one. */
    public ScreenTransaction replace(int containerId, ScreenFragment fragment) {
        ops.add(new Op(true, containerId, fragment));
        return this;
    }

    /** Makes the fragment the visible one on top of its container. */
    public ScreenTransaction select(ScreenFragment fragment) {
        selected = fragment;
        return this;
    }

    /** Back undoes this transaction. */
    public ScreenTransaction addToBackStack(String name) {
        // A null name becomes the empty string, so that backStackName is non-null whenever
        // addToBackStack was called.
        backStackName = name != null ? name : "";
        return this;
    }

    /** Any transition but 0 animates the views in and out. */
    public ScreenTransaction setTransition(int transition) {
        this.transition = transition;
        return this;
    }

    /**
     * Enqueues this same object, so changes made to it before the stack runs it still count.
     */
    public void commit() {
        stack.enqueue(this);
    }

    /**
     * One recorded step; replace tells a replace apart from a plain add for the same container and
     * fragment.
     */
    public static class Op {
        public final boolean replace;
        public final int containerId;
        public final ScreenFragment fragment;

        public Op(boolean replace, int containerId, ScreenFragment fragment) {
            this.replace = replace;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }
}
