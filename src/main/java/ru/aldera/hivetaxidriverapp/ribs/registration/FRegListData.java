/*
 * Registration-flow fragment that loads one list of car data from the hive API into a searchable
 * list. The "mode" argument picks which list to load, and the form of the activity's registration
 * draft supplies the brand needed to load models. Requests start once the activity exists and
 * report to a RegistrationCallback that is created with each new view. When the view goes away,
 * the activity's title is reset.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;

import adapters.FRegListAdapter;
import app.ui.pin.RegistrationData;

/**
 * Показ выбора данных одного из типов: марки/модели/цвета/класса автомобиля.
 */
public final class FRegListData extends BaseRegistrationFragment {
    /**
     * May be null; then onActivityCreated shows the progress but sends no request.
     */
    public final HRApi hiveApi = App.instance.container.getNetwork().getHiveApi();

    public int mode;
    public RegistrationCallback callback;

    public List items;
    public FRegListAdapter selected = null;
    // данные формы из состояния регистрации
    public RegistrationData regData;

    @BindView(R.id.reg_edit_filter)
    EditText regEditFilter;
    @BindView(R.id.reg_list_search)
    ListView regListSearch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mode and regData are set only when both the arguments and the host activity exist;
        // otherwise mode stays 0 and no list is requested.
        ActivityRegistration a = (ActivityRegistration) getActivity();
        if (getArguments() != null && a != null) {
            mode = getArguments().getInt("mode");
            regData = a.state.form;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_reg_list_data, container, false);
        ButterKnife.bind(this, v);
        // A new callback for each created view, built with this fragment and selector 2.
        callback = new RegistrationCallback(this, 2);

        return v;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showProgress();
        if(hiveApi != null) {
            // Mode 2 needs a brand already chosen in the form, because regData.brand supplies the
            // id whose models are loaded.
            if (mode == 1) {
                hiveApi.initBrands().enqueue(callback);
            } else if (mode == 2) {
                hiveApi.initModels(regData.brand.id).enqueue(callback);
            } else if (mode == 3) {
                hiveApi.initColors().enqueue(callback);
            } else if (mode == 4) {
                hiveApi.initBodyTypes().enqueue(callback);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        ActivityRegistration a = (ActivityRegistration) getActivity();
        if (a != null) {
            // Sets the activity title to the login_mod_reg string; vTitle is checked because the
            // activity's unbind nulls it.
            String title = getString(R.string.login_mod_reg);
            if (title != null && a.vTitle != null) {
                a.vTitle.setText(title);
            }
        }
        super.onDestroyView();
    }
}
