/*
 * Page for composing a post of up to 140 characters, optionally with a photo, and sharing it to
 * third-party platforms. onBeforeCreateView reads the launch state stored by the open* methods,
 * and onViewCreated looks up the views. On first show, onLoad fills the text from preset content,
 * extras or a server query and requests account settings. refreshPlatformLists splits platforms
 * into three groups: bound and verified (check boxes that fill selectedPlatformIds), bound but
 * unverified (rebind rows) and unbound (bind rows). Callbacks and the static helpers here share
 * the page's package-private fields, and the send button is enabled only while selectedPlatformIds
 * is not empty.
 */
package com.nd.commplatform.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.entry.ResultStatus;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SharePostPage extends NdFrameInnerContent {
    /**
     * ResultStatus entries for bound platforms; getCode holds the platform id and isSuccess marks
     * it verified. It is never assigned in this class, and onLoad skips its refresh while it is
     * null.
     */
    List boundPlatforms;
    private LinearLayout syncedList;
    private LinearLayout unsyncedList;
    private ViewGroup unsyncedContainer;
    private LinearLayout unboundList;
    private ViewGroup unboundContainer;
    protected PhotoClickListener photoClickListener;
    protected ImageView photoImage;
    EditText contentEdit;
    private String shareTitle;
    String content;
    private int infoType;
    private String infoId;
    private boolean presetContent;
    private String presetText;
    private String extras;
    /**
     * Photo bytes to upload, either a PNG re-encoded in onActivityResult or preset bytes from
     * openWithContent; compared with maxPhotoSize before sending.
     */
    byte photoData[];
    Bitmap photoBitmap;
    View photoArea;
    TextView photoHint;
    TextView photoDelete;
    /**
     * PlatformEntry list of every platform that can be shared to, matched to boundPlatforms by
     * comparing the id string with the status code. It is never assigned in this class.
     */
    List platforms;
    /**
     * Integer platform ids that are checked in the synced list; they drive the send button and the
     * uploaded id list.
     */
    List selectedPlatformIds = new ArrayList<>();
    /**
     * Verified count seen at the last refresh in onLoad; a different count triggers a rebuild.
     */
    int verifiedCount = 0;
    /**
     * Ids already seen as verified, so onLoad auto-selects each newly verified platform only once.
     */
    List knownVerifiedIds = new ArrayList<>();
    int maxPhotoSize = 1024000;

    public SharePostPage(Context context) {
        super(context);
    }

    // Row for a bound platform that still needs to be verified
    private View createUnsyncedItem(ResultStatus resultstatus) {
        Iterator iterator = platforms.iterator();
        PlatformEntry platformentry;
        // Linear search of platforms for the entry whose id string equals the status code; the
        // result is null when none matches.
        do {
            if (!iterator.hasNext()) {
                platformentry = null;
                break;
            }
            platformentry = (PlatformEntry)iterator.next();
        } while (!platformentry.getPlatformId().equals(String.valueOf(resultstatus.getCode())));
        View view;
        if (platformentry != null) {
            view = inflate(super.getContext(), LayoutIds.shareBindItem, null);
            ((TextView) view.findViewById(ResIds.itemLabel)).setText(StringIds.rebindLabel);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, getItemHeight()));
            ((TextView) view.findViewById(ResIds.itemText)).setText(super.getContext().getString(StringIds.platformNameFormat, platformentry.getPlatformName()));
            view.setOnClickListener(new ShareBindClickListener(this, platformentry));
        } else {
            // A binding with no matching platform gets no row.
            view = null;
        }
        return view;
    }

    /**
     * Finds a platform's display name by numeric id and falls back to s1 when no entry matches;
     * refreshPlatformLists passes the status message as s1.
     */
    private String getPlatformName(int i, String s1) {
        for (Iterator iterator = platforms.iterator(); iterator.hasNext();) {
            PlatformEntry platformentry = (PlatformEntry)iterator.next();
            if (platformentry.getPlatformId().equals(String.valueOf(i)))
                return platformentry.getPlatformName();
        }

        return s1;
    }

    /**
     * Opens the bind screen with the platform and the current bindings; getClientLogin of 1 picks
     * one category and any other value picks the other.
     */
    static void openBindPage(SharePostPage page, PlatformEntry platformentry) {
        FrameState framestate = new FrameState(4004);
        framestate.setAttribute("platform", platformentry);
        framestate.setAttribute("binded", page.boundPlatforms);
        if (platformentry.getClientLogin() == 1) {
            NavigationManager.showCategory(1116, framestate);
        } else {
            NavigationManager.showCategory(1118, framestate);
        }
    }

    /**
     * Opens this page with info type 2 and the given id; onBeforeCreateView reads these attributes
     * back, and onLoad queries the text.
     */
    public static void openWithInfo(String title, String infoId) {
        FrameState framestate = new FrameState(113);
        framestate.setAttribute("title", title);
        framestate.setAttribute("infoType", String.valueOf(2));
        framestate.setAttribute("infoId", infoId);
        NavigationManager.showCategory(118, framestate);
    }

    /**
     * Like openWithInfo but with info type 3; a non-null extras string is used by onLoad as the
     * text instead of a server query.
     */
    public static void openWithExtras(String title, String infoId, String extras) {
        FrameState framestate = new FrameState(113);
        framestate.setAttribute("title", title);
        framestate.setAttribute("infoType", String.valueOf(3));
        framestate.setAttribute("infoId", infoId);
        if (extras != null) {
            framestate.setAttribute("extras", extras);
        }
        NavigationManager.showCategory(118, framestate);
    }

    /**
     * Opens this page with preset text and photo. The flag "1" makes onLoad use them directly, and
     * the page is started through the control center rather than shown as a category.
     */
    public static void openWithContent(String content, byte[] photo, Context context) {
        String title = context.getString(StringIds.microblogTitle);
        FrameState framestate = new FrameState(113);
        framestate.setAttribute("title", title);
        framestate.setAttribute("strContent", content);
        framestate.setAttribute("flag", "1");
        framestate.setAttribute("photoData", photo);
        NavigationManager.startControlCenter(context, -1, 118, framestate);
    }

    /**
     * Counts the bound platforms whose status is a success; for example, three bindings with two
     * verified gives 2.
     */
    final int countVerified() {
        int count = 0;
        for (ResultStatus resultstatus : (List<ResultStatus>) boundPlatforms) {
            count = resultstatus.isSuccess() ? count + 1 : count;
        }
        return count;
    }

    /**
     * Shows the photo action chooser with the page's PhotoClickListener as its handler.
     */
    static void showPhotoDialog(SharePostPage page) {
        ActionChooserDialog dialog = new ActionChooserDialog(page.getContext());
        dialog.setActionListener(page.photoClickListener);
        dialog.show();
    }

    /**
     * Rebuilds the three platform groups from boundPlatforms and platforms, then syncs the send
     * button. It needs both lists set and onViewCreated already run.
     */
    final void refreshPlatformLists() {
        int boundCount = boundPlatforms.size();
        // The unbound count is clamped at zero: 5 platforms with 3 bindings gives 2, and more
        // bindings than platforms gives 0. It only decides whether the group shows; the rows come
        // from the id matching below.
        int difference = platforms.size() - boundCount;
        int unboundCount = difference < 0 ? 0 : difference;
        if (boundCount > 0) {
            int unverifiedCount = 0;
            for (ResultStatus resultstatus : (List<ResultStatus>) boundPlatforms) {
                unverifiedCount = !resultstatus.isSuccess() ? unverifiedCount + 1 : unverifiedCount;
            }
            // For example, 4 bindings with 1 unverified leaves 3, so the synced list is shown with
            // 3 rows.
            if (boundCount - unverifiedCount > 0) {
                syncedList.setVisibility(View.VISIBLE);
                syncedList.removeAllViews();
                int added = 0;
                for (int index = 0; index < boundPlatforms.size(); index++) {
                    ResultStatus resultstatus = (ResultStatus) boundPlatforms.get(index);
                    if (resultstatus.isSuccess()) {
                        // Dividers go between rows, never before the first.
                        if (added > 0) {
                            syncedList.addView(createDivider());
                        }
                        LinearLayout layout = syncedList;
                        View view = inflate(super.getContext(), LayoutIds.shareCheckItem, null);
                        view.setLayoutParams(new LinearLayout.LayoutParams(-1, getItemHeight()));
                        String s1 = getPlatformName(resultstatus.getCode(), resultstatus.getMessage());
                        ((TextView) view.findViewById(ResIds.itemText)).setText(super.getContext().getString(StringIds.platformNameFormat, s1));
                        CheckBox box = (CheckBox) view.findViewById(ResIds.itemCheck);
                        // The listener is removed before the check state is set, so restoring the
                        // selection does not fire the old PlatformCheckListener.
                        box.setOnCheckedChangeListener(null);
                        if (selectedPlatformIds.contains(resultstatus.getCode())) {
                            box.setChecked(true);
                        } else {
                            box.setChecked(false);
                        }
                        box.setOnCheckedChangeListener(new PlatformCheckListener(this, resultstatus));
                        layout.addView(view);
                        added++;
                    }
                }
            } else {
                syncedList.setVisibility(View.GONE);
            }
            if (unverifiedCount > 0) {
                unsyncedContainer.setVisibility(View.VISIBLE);
                unsyncedList.removeAllViews();
                int added = 0;
                for (int index = 0; index < boundPlatforms.size(); index++) {
                    ResultStatus resultstatus = (ResultStatus) boundPlatforms.get(index);
                    if (!resultstatus.isSuccess()) {
                        if (added > 0) {
                            unsyncedList.addView(createDivider());
                        }
                        View view = createUnsyncedItem(resultstatus);
                        if (view != null) {
                            unsyncedList.addView(view);
                            added++;
                        }
                    }
                }
            } else {
                unsyncedContainer.setVisibility(View.GONE);
            }
        } else {
            syncedList.setVisibility(View.GONE);
            unsyncedContainer.setVisibility(View.GONE);
        }
        if (unboundCount > 0) {
            unboundContainer.setVisibility(View.VISIBLE);
            unboundList.removeAllViews();
            int added = 0;
            for (int index = 0; index < platforms.size(); index++) {
                PlatformEntry platformentry = (PlatformEntry) platforms.get(index);
                int position = 0;
                boolean flag;
                // Searches boundPlatforms for a status with this platform's id; flag ends true
                // when the platform is already bound, and then no bind row is added.
                while (true) {
                    if (position >= boundPlatforms.size()) {
                        flag = false;
                        break;
                    }
                    ResultStatus resultstatus = (ResultStatus) boundPlatforms.get(position);
                    if (platformentry.getPlatformId().equals(String.valueOf(resultstatus.getCode()))) {
                        flag = true;
                        break;
                    }
                    position++;
                }
                if (!flag) {
                    if (added > 0) {
                        unboundList.addView(createDivider());
                    }
                    LinearLayout layout = unboundList;
                    View view = inflate(super.getContext(), LayoutIds.shareBindItem, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(-1, getItemHeight()));
                    ((TextView) view.findViewById(ResIds.itemText)).setText(super.getContext().getString(StringIds.platformNameFormat, platformentry.getPlatformName()));
                    view.setOnClickListener(new ShareBindClickListener(this, platformentry));
                    layout.addView(view);
                    added++;
                }
            }
        } else {
            unboundContainer.setVisibility(View.GONE);
        }
        // This runs after the lists are rebuilt, so the button matches selectedPlatformIds.
        updateSendButton();
    }

    /**
     * Asks for an image through GET_CONTENT, with extras asking for a square 120 by 120 crop
     * returned inline; request code 3 is handled in onActivityResult.
     */
    static void pickPhotoFromGallery(SharePostPage page) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        ((Activity) page.getContext()).startActivityForResult(intent, 3);
    }

    // The send button is only enabled while at least one platform is selected
    final void updateSendButton() {
        if (selectedPlatformIds.size() > 0) {
            // requestHostAction is only called when the state flips: the first selection enables
            // the button and removing the last one disables it.
            if (!rightButtonEnabled) {
                rightButtonEnabled = true;
                requestHostAction();
            }
        } else if (rightButtonEnabled) {
            rightButtonEnabled = false;
            requestHostAction();
        }
    }

    /**
     * Launches the camera with request code 1; the crop extra is added only when the SDK level is
     * 5 or below.
     */
    static void takePhoto(SharePostPage page) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (PlatformUtils.getSdkInt() <= 5) {
            intent.putExtra("crop", "true");
        }
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        ((Activity) page.getContext()).startActivityForResult(intent, 1);
    }

    /**
     * Clears the stored bitmap; the return value is always null.
     */
    static Bitmap clearPhotoBitmap(SharePostPage page) {
        page.photoBitmap = null;
        return null;
    }

    /**
     * Clears the stored photo bytes; the return value is always null.
     */
    static byte[] clearPhotoData(SharePostPage page) {
        page.photoData = null;
        return null;
    }

    /**
     * Converts 45 dp to pixels (TypedValue unit 1 is dip), for example 67 at density 1.5 because
     * the cast drops the .5; system resources are used when there is no context.
     */
    private int getItemHeight() {
        Object obj = getContext();
        android.util.DisplayMetrics displaymetrics;
        if (obj == null)
            obj = Resources.getSystem();
        else
            obj = ((Context) (obj)).getResources();
        displaymetrics = ((Resources) (obj)).getDisplayMetrics();
        return (int)TypedValue.applyDimension(1, 45F, displaymetrics);
    }

    static void onShareSuccess(SharePostPage page) {
        // The follow prompt is skipped when the only selected platform is id 4. It is also shown
        // at most once per uin.
        if (page.selectedPlatformIds == null || page.selectedPlatformIds.size() != 1 || ((Integer) page.selectedPlatformIds.get(0)).intValue() != 4) {
            PlatformApi.getInstance();
            // The prompt also needs the hasAttention flag. The uin is recorded before the dialog
            // is shown, so cancelling still counts as prompted.
            if (PlatformState.hasAttention) {
                Context context = page.getContext();
                PlatformApi.getInstance();
                if (!MicblogConcernPrefs.isConcerned(context, PlatformApi.getUin())) {
                    Context context1 = page.getContext();
                    PlatformApi.getInstance();
                    MicblogConcernPrefs.markConcerned(context1, PlatformApi.getUin());
                    AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
                    builder.setTitle(StringIds.shareSuccess);
                    Context context2 = page.getContext();
                    int message = StringIds.followPrompt;
                    Object[] args = new Object[1];
                    PlatformApi.getInstance();
                    args[0] = PlatformApi.getUserSession();
                    builder.setMessage(context2.getString(message, args));
                    builder.setPositiveButton(StringIds.followButton, new FollowConfirmListener(page));
                    builder.setNegativeButton(StringIds.cancelButton, new FollowCancelListener(page));
                    builder.show();
                    // The return skips the plain success message, since the dialog title already
                    // shows it.
                    return;
                }
            }
        }
        // Reached for a lone platform 4, when hasAttention is false, or when this uin was already
        // prompted.
        ErrorHandler.showMessage(page.getContext(), StringIds.shareSuccess);
    }

    /**
     * Decodes a bitmap from a content URI and returns null when the resolver gives no stream. If
     * opening or decoding throws, the URI path is decoded as a file instead. The stream is closed
     * whenever it was opened, and close errors are ignored.
     */
    private Bitmap decodeUri(Uri uri) {
        InputStream in = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            return in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (Exception e) {
            return BitmapFactory.decodeFile(uri.getPath());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Divider image placed between rows of the platform lists.
     */
    private View createDivider() {
        View view = new ImageView(super.getContext());
        view.setBackgroundResource(DrawableIds.listDivider);
        return view;
    }

    /**
     * Adds the id of every verified binding to knownVerifiedIds; ids already present are added
     * again.
     */
    static void rememberVerifiedPlatforms(SharePostPage page) {
        for (ResultStatus resultstatus : (List<ResultStatus>) page.boundPlatforms) {
            if (resultstatus.isSuccess()) {
                page.knownVerifiedIds.add(Integer.valueOf(resultstatus.getCode()));
            }
        }
    }

    /**
     * Requests settings again with a BindingsCallback, raising the load depth and registering the
     * callback before the request goes out.
     */
    static void reloadBindings(SharePostPage page) {
        BindingsCallback callback = new BindingsCallback(page);
        page.adjustLoadDepth(true);
        page.registerPending(callback);
        PlatformApi.getInstance();
        PlatformApi.requestSettings(page.getContext(), callback);
    }

    /**
     * Selects every verified binding; like rememberVerifiedPlatforms, it adds ids even if they are
     * already in the list.
     */
    static void selectVerifiedPlatforms(SharePostPage page) {
        for (ResultStatus resultstatus : (List<ResultStatus>) page.boundPlatforms) {
            if (resultstatus.isSuccess()) {
                page.selectedPlatformIds.add(Integer.valueOf(resultstatus.getCode()));
            }
        }
    }

    @Override
    protected final View createContentView(LayoutInflater layoutinflater) {
        return layoutinflater.inflate(LayoutIds.sharePostPage, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        // Reads the launch state written by the open* methods, then removes it; with no state,
        // every field keeps its default.
        FrameState framestate = NavigationManager.getCallback(113);
        if (framestate != null) {
            shareTitle = (String)framestate.getAttribute("title");
            String type = (String)framestate.getAttribute("infoType");
            // infoType arrives as a string, and parseInt throws if it is not a number.
            if (type != null)
                infoType = Integer.parseInt(type);
            infoId = (String)framestate.getAttribute("infoId");
            extras = (String)framestate.getAttribute("extras");
            presetText = (String)framestate.getAttribute("strContent");
            photoData = (byte[])framestate.getAttribute("photoData");
            String flag = (String)framestate.getAttribute("flag");
            if (flag != null && flag.equals("1"))
                presetContent = true;
        }
        NavigationManager.removeCallbackById(113);
        showTitleBar = true;
        showBackButton = true;
        contentTitle = shareTitle;
        // Send starts disabled, and updateSendButton enables it once a platform is selected.
        rightButtonEnabled = false;
        rightButtonText = getContext().getString(StringIds.sendButton);
        rightButtonListener = new SharePostClickListener(this);
        showRightButton = true;
        useScrollView = true;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent) {
        // Only RESULT_OK with data is handled. The image comes from the "data" extra, or is
        // decoded from the URI.
        if (j == Activity.RESULT_OK && intent != null) {
            // Codes 1 and 3 match the request codes used by takePhoto and pickPhotoFromGallery.
            switch (i) {
                case 1:
                case 3:
                    {
                        Bundle bundle = intent.getExtras();
                        Bitmap bitmap;
                        // When the intent has extras, the bitmap comes only from the "data" entry,
                        // and the URI is not tried even if that entry is missing.
                        if (bundle != null) {
                            bitmap = (Bitmap)bundle.getParcelable("data");
                        } else {
                            Uri data = intent.getData();
                            if (data != null) {
                                bitmap = decodeUri(data);
                            } else {
                                bitmap = null;
                            }
                        }
                        if (bitmap != null) {
                            photoImage.setImageBitmap(bitmap);
                            photoArea.setBackgroundDrawable(null);
                            photoHint.setVisibility(View.GONE);
                            photoImage.setVisibility(View.VISIBLE);
                            photoDelete.setVisibility(View.VISIBLE);
                            photoBitmap = bitmap;
                        }
                        // Re-encodes the current bitmap as PNG, where the quality value has no
                        // effect. If this result had no image, an earlier bitmap is kept and
                        // encoded again.
                        if (photoBitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photoBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
                            photoData = stream.toByteArray();
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    }

    @Override
    protected final void onViewCreated(View view) {
        contentEdit = (EditText)findViewById(ResIds.contentEdit);
        contentEdit.setHint(StringIds.shareContentHint);
        contentEdit.setFilters(new InputFilter[] {
            new android.text.InputFilter.LengthFilter(140)
        });
        photoClickListener = new PhotoClickListener(this, (byte)0);
        photoArea = view.findViewById(ResIds.photoArea);
        photoArea.setOnClickListener(photoClickListener);
        photoHint = (TextView)view.findViewById(ResIds.photoHint);
        photoImage = (ImageView)view.findViewById(ResIds.photoImage);
        photoDelete = (TextView)view.findViewById(ResIds.photoDelete);
        // The groups start hidden until refreshPlatformLists decides which to show.
        photoDelete.setVisibility(View.GONE);
        syncedList = (LinearLayout)findViewById(ResIds.syncedList);
        syncedList.setVisibility(View.GONE);
        unboundContainer = (ViewGroup)findViewById(ResIds.unboundContainer);
        unboundContainer.setVisibility(View.GONE);
        unboundList = (LinearLayout)findViewById(ResIds.unboundList);
        unsyncedContainer = (ViewGroup)findViewById(ResIds.unsyncedContainer);
        unsyncedContainer.setVisibility(View.GONE);
        unsyncedList = (LinearLayout)findViewById(ResIds.unsyncedList);
    }

    @Override
    protected final void onLoad(boolean flag, int i) {
        if (flag) {
            // Text source priority is preset content first, then extras, then a server query by
            // infoType and infoId.
            if (presetContent) {
                contentEdit.setText(presetText == null ? "".trim() : presetText);
                if (photoData != null) {
                    // Preset bytes are decoded for display and also stay in photoData for upload.
                    photoBitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
                    photoImage.setImageBitmap(photoBitmap);
                    photoArea.setBackgroundDrawable(null);
                    photoHint.setVisibility(View.GONE);
                    photoImage.setVisibility(View.VISIBLE);
                    photoDelete.setVisibility(View.VISIBLE);
                }
            } else
            if (extras != null) {
                contentEdit.setText(extras);
            } else {
                ShareInfoCallback infoCallback = new ShareInfoCallback(this);
                registerPending(infoCallback);
                adjustLoadDepth(true);
                PlatformApi.getInstance();
                PlatformApi.requestQueryString(infoType, infoId, getContext(), infoCallback);
            }
            // The platform list is always requested on first show, whatever the source of the text;
            // its callback then loads the bindings.
            SettingsCallback settingsCallback = new SettingsCallback(this);
            adjustLoadDepth(true);
            registerPending(settingsCallback);
            PlatformApi.getInstance();
            PlatformApi.requestAccountSetting(getContext(), settingsCallback);
        } else if (boundPlatforms != null) {
            int count = countVerified();
            if (verifiedCount != count) {
                verifiedCount = count;
                for (ResultStatus resultstatus : (List<ResultStatus>) boundPlatforms) {
                    if (resultstatus.isSuccess()) {
                        Integer code = resultstatus.getCode();
                        // Because of this check, a platform the user unchecked is not selected
                        // again on later refreshes.
                        if (!knownVerifiedIds.contains(code)) {
                            knownVerifiedIds.add(code);
                            selectedPlatformIds.add(code);
                        }
                    }
                }
                refreshPlatformLists();
            }
        }
    }
}
