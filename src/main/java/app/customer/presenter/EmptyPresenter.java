package app.customer.presenter;

import app.mvp.base.BasePresenter;
import app.model.api.EmptyModel;
import app.ui.view.MarkerView;

/**
 * Presenter with no requests. It only binds the MarkerView.
 */
public final class EmptyPresenter
  extends BasePresenter<MarkerView>
{
  public EmptyPresenter(MarkerView mView)
  {
    super(mView);
    // the model is created but not kept
    new EmptyModel();
  }
}
