package pure;

/** A listener of the ad tasks' stages. */
public interface ava extends Tua<Sua> {
}
