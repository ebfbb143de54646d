/*
 * Minimal view contract through which a presenter hides its loading indicator.
 */
package app.mvp.base;

public interface BaseView {

   void hideLoading();
}
