/*
 * A RewardTask whose load updates two placements, ROULETTE_BOX and MOVIE_BOX, both with the same
 * two false flags.
 */
package pure;

/** At start, refreshes the roulette and movie boxes (expired content is dropped) while the home ads are enabled. */
public class SpinnerTask extends RewardTask {
    public SpinnerTask(ModelHolder app, AdController adController) {
        super(app, adController);
    }

    @Override
    public void load() {
        Placement.ROULETTE_BOX.update(false, false);
        Placement.MOVIE_BOX.update(false, false);
    }
}
