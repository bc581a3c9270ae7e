/*
 * Animates RecyclerView changes in one frame. The animate* calls only record each holder in a
 * pending list. runPendingAnimations then starts fades for removals and additions and posts the
 * moves as one batch after the removal fade. Each started animation sits in running until finished
 * reports it. dispatchAnimationsFinished fires once nothing is pending, batched or running.
 * Changes are never animated.
 */
package pure;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The home grid's item animator: rows that come or go fade, rows that move slide from their old
 * place. Moves are queued, then replayed as one batch by a PendingNotifier after the fades start.
 */
public class ListenerRegistry extends RecyclerView.ItemAnimator {

    /**
     * One queued slide: the holder and the layout positions it moves between.
     */
    public static class Entry {
        public final RecyclerView.ViewHolder holder;
        public final int fromX, fromY, toX, toY;

        public Entry(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Move batches that have been posted but not yet replayed. endAnimation searches them, so a
     * holder can still be stopped before its slide starts.
     */
    public final ArrayList<ArrayList<Entry>> pendingLists = new ArrayList<>();
    private final ArrayList<Entry> pendingMoves = new ArrayList<>();
    /**
     * Holders waiting to fade out in the next runPendingAnimations.
     */
    private final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Holders already at alpha 0, waiting to fade in.
     */
    private final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    /**
     * Holders with a fade or slide under way; finished removes each one exactly once.
     */
    private final ArrayList<RecyclerView.ViewHolder> running = new ArrayList<>();

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder holder, ItemHolderInfo pre, ItemHolderInfo post) {
        // A view that leaves but still has a different final position slides instead of fading.
        // One with no final position fades out.
        if (post != null && (pre.left != post.left || pre.top != post.top)) {
            return queueMove(holder, pre.left, pre.top, post.left, post.top);
        }
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder holder, ItemHolderInfo pre, ItemHolderInfo post) {
        // pre is null for a new item, which fades in from alpha 0. An item that comes back from
        // another place slides.
        if (pre != null && (pre.left != post.left || pre.top != post.top)) {
            return queueMove(holder, pre.left, pre.top, post.left, post.top);
        }
        holder.itemView.setAlpha(0f);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder holder, ItemHolderInfo pre, ItemHolderInfo post) {
        if (pre.left != post.left || pre.top != post.top) {
            return queueMove(holder, pre.left, pre.top, post.left, post.top);
        }
        // When the position is unchanged there is nothing to animate, so the holder is reported
        // done right away and false tells RecyclerView no animation was queued.
        dispatchAnimationFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 ItemHolderInfo pre, ItemHolderInfo post) {
        // Changes get no cross-fade. Both holders finish at once, and a holder reused for its own
        // change is reported only once.
        dispatchAnimationFinished(oldHolder);
        if (newHolder != oldHolder) {
            dispatchAnimationFinished(newHolder);
        }
        return false;
    }

    private boolean queueMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The view is laid out at its new place: it is shifted back to the old one, then slides.
        view.setTranslationX(fromX - toX);
        // For example, fromY 100 and toY 300 give translationY -200, which animateMove later eases
        // back to 0.
        view.setTranslationY(fromY - toY);
        pendingMoves.add(new Entry(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            fade(holder, 0f, getRemoveDuration());
        }
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            fade(holder, 1f, getAddDuration());
        }
        if (!pendingMoves.isEmpty()) {
            // The list is copied because pendingMoves is cleared below while the batch waits to
            // run.
            ArrayList<Entry> moves = new ArrayList<>(pendingMoves);
            pendingLists.add(moves);
            View first = moves.get(0).holder.itemView;
            // The moves wait for the removal duration when something is fading out, so rows don't
            // slide over views that are still visible. The batch is posted on the first moved
            // view's animation timing.
            ViewCompat.postOnAnimationDelayed(first, new PendingNotifier(this, moves),
                    pendingRemovals.isEmpty() ? 0 : getRemoveDuration());
        }
        pendingRemovals.clear();
        pendingAdditions.clear();
        pendingMoves.clear();
    }

    private void fade(RecyclerView.ViewHolder holder, float alpha, long duration) {
        running.add(holder);
        ViewCompat.animate(holder.itemView).alpha(alpha).setDuration(duration)
                .setListener(new VisibilityListener((ViewHolder) holder, View.VISIBLE) {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        // Alpha goes back to 1 so a view faded out and then reused by RecyclerView
                        // is visible again.
                        view.setAlpha(1f);
                        finished(holder);
                    }
                }).start();
    }

    /** Slides a queued move from its old place to the new one. */
    public void animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // queueMove already shifted the view back to its old place, so animating translation to 0
        // slides it to its laid-out position.
        running.add(holder);
        ViewCompat.animate(holder.itemView).translationX(0f).translationY(0f).setDuration(getMoveDuration())
                .setListener(new AnimatorListenerAdapter2() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // Both translations are zeroed explicitly so the view ends exactly at its
                        // laid-out place.
                        view.setTranslationX(0f);
                        view.setTranslationY(0f);
                        finished(holder);
                    }
                }).start();
    }

    private void finished(RecyclerView.ViewHolder holder) {
        // remove returns false for a holder already finished, so a repeated end callback never
        // dispatches twice.
        if (running.remove(holder)) {
            // The listener is detached because a view's ViewCompat animator is reused by later
            // animations, which must not call this holder's callback.
            ViewCompat.animate(holder.itemView).setListener(null);
            dispatchAnimationFinished(holder);
            if (!isRunning()) {
                dispatchAnimationsFinished();
            }
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        // The non-short-circuit | makes sure both lists are cleaned even when the first one held
        // the holder, and the same goes for the move lists below.
        boolean pending = pendingRemovals.remove(holder) | pendingAdditions.remove(holder);
        for (ArrayList<Entry> moves : pendingLists) {
            pending |= removeMove(moves, holder);
        }
        pending |= removeMove(pendingMoves, holder);
        // Anything that never got to animate is set to its final state (visible and untranslated)
        // and reported done.
        if (pending) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            dispatchAnimationFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Removes at most one entry for the holder, searching from the end, and says whether it found
     * one.
     */
    private static boolean removeMove(ArrayList<Entry> moves, RecyclerView.ViewHolder holder) {
        for (int i = moves.size() - 1; i >= 0; i--) {
            if (moves.get(i).holder == holder) {
                moves.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void endAnimations() {
        // This is a snapshot, because endAnimation removes holders from the very lists being
        // gathered.
        ArrayList<RecyclerView.ViewHolder> all = new ArrayList<>(pendingRemovals);
        all.addAll(pendingAdditions);
        for (Entry e : pendingMoves) {
            all.add(e.holder);
        }
        for (ArrayList<Entry> moves : pendingLists) {
            for (Entry e : moves) {
                all.add(e.holder);
            }
        }
        all.addAll(running);
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        // Batches emptied by endAnimation are dropped too.
        pendingLists.clear();
    }

    @Override
    public boolean isRunning() {
        // Empty batches left in pendingLists don't count as running.
        boolean queued = false;
        for (ArrayList<Entry> moves : pendingLists) {
            queued |= !moves.isEmpty();
        }
        return queued || !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty()
                || !pendingMoves.isEmpty() || !running.isEmpty();
    }
}
