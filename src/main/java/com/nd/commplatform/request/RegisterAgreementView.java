/*
 * Shows a registration agreement screen inside an NdFrameInnerContent frame. onBeforeCreateView
 * configures the frame with a title bar, back navigation and a scroll view, and no right button.
 * createContentView inflates the layout, and onViewCreated fills its TextView with text read from
 * a zipped raw resource.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class RegisterAgreementView extends NdFrameInnerContent {

    protected TextView agreementView;

    public RegisterAgreementView(Context context) {
        super(context);
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(LayoutIds.registerAgreement, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        showTitleBar = true;
        allowBack = true;
        contentTitle = getContext().getString(StringIds.registerAgreementTitle);
        showLeftButton = false;
        clickListener = null;
        rightButtonListener = null;
        rightButtonEnabled = false;
        useScrollView = true;
    }

    @Override
    protected final void onViewCreated(View rootView) {
        agreementView = (TextView) (rootView
                .findViewById(ResIds.agreementText));
        try {
            TextView v = agreementView;
            // The raw resource id is taken from RequestIdHolder.requestCount, and the stream is
            // read as a zip archive.
            InputStream ist = getContext().getResources().openRawResource(
                    RequestIdHolder.requestCount);
            ZipInputStream zis = new ZipInputStream(ist);
            BufferedReader br = new BufferedReader(new InputStreamReader(zis));
            StringBuffer sb = new StringBuffer();
            // the agreement text is packed inside a zip in the raw resources
            for (ZipEntry ze = zis.getNextEntry(); ze != null; ze = zis
                    .getNextEntry()) {
                // Only the entry named nd_regist_agreement.txt is read; if the archive has no such
                // entry, the text view is set to an empty string.
                if (!ze.getName().equals("nd_regist_agreement.txt")) {
                    continue;
                }
                // The reader wraps the zip stream, so it reads the current entry. Each line gets a
                // trailing newline, so lines "a" and "b" become "a\nb\n".
                for (String sin = br.readLine(); sin != null; sin = br
                        .readLine()) {
                    sb.append(sin).append('\n');
                }
                // Stops after the first matching entry.
                break;
            }
            br.close();
            zis.close();
            ist.close();
            v.setText(sb.toString());
        } catch (IOException e) {
            // On an IOException the error is printed and the text view keeps whatever the layout
            // gave it.
            e.printStackTrace();
        }
    }

    @Override
    protected final void onLoad(boolean finishActionSuccess, int fininshAction) {

    }

}
