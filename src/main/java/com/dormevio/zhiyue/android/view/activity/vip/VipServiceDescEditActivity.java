/*
 * Editor for the service description. onCreate fills the field from the "service_desc" extra and
 * wires the save button to save. save builds a patch from the current text and runs it as an async
 * query through the application's model. The result goes to SaveServiceDescCallback together with
 * that patch, and notice gives the callback a way to show a toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Edits the user's service description (handed in as "service_desc") and saves it.
 */
public class VipServiceDescEditActivity extends Activity {
    EditText descEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_service_desc_edit);
        descEdit = (EditText) findViewById(R.id.service_desc);
        descEdit.setText(getIntent().getStringExtra("service_desc"));
        findViewById(R.id.save).setOnClickListener(new SaveServiceDescClickListener(this));
    }

    void notice(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void save() {
        // The patch and model are final locals so the anonymous task can capture them; the text is
        // read once, at click time.
        final ProviderDescriptionPatchMeta meta = new ProviderDescriptionPatchMeta(descEdit.getText().toString());
        final ZhiyueModel zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        // A new task runs per click, so two quick clicks send two patches.
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult queryResult) throws Exception {
                queryResult.result = zhiyueModel.patchProviderDescription(meta);
            }
        }.setCallback(new SaveServiceDescCallback(this, meta)).execute();
    }
}
