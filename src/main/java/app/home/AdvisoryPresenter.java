package app.home;

/**
 * Type of the fragments' presenter field. Every caller casts to HomePresenter, so it declares no
 * methods.
 */
public interface AdvisoryPresenter {
}
