/*
 * Adds view lookup by integer id to TextProvider.
 */
package app.ui.provider;

import android.view.View;

public interface ViewProvider extends TextProvider {

    View getView(int id);
}
