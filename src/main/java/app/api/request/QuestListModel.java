/*
 * Requests the question list through getQuestions, which takes no arguments. Unlike the other
 * models here, it adapts the caller's callback with a QuestListCallback instead of
 * ApiCallbackFactory before handing it to the inherited subscribe.
 */
package app.api.request;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.QuestListEntity;

import java.util.ArrayList;

public final class QuestListModel extends RequestHelper {
    public final e.a.p.a<BaseHttpEntity<ArrayList<QuestListEntity>>> loadQuestList(ModelCallback<BaseHttpEntity<ArrayList<QuestListEntity>>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        if (apiService == null) {
            throw new NullPointerException();
        } else {
            return this.subscribe(apiService.getQuestions(), new QuestListCallback(modelCallback));
        }
    }
}
