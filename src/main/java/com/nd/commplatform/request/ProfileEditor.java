/*
 * Profile edit screen that loads the current user's info and avatar, lets the user change gender,
 * birthday, region and avatar, and saves the result. The editable values live in package fields:
 * fillFields sets them from loaded data, the dialog listeners overwrite them on each pick, and
 * SaveClickListener reads them when saving. Birthday picking runs year, month and day dialogs in
 * turn, and region picking runs province then city. Every request first calls
 * adjustLoadDepth(false), registerPending with its own id, then adjustLoadDepth(true).
 * IconLoadCallback8, InfoLoadCallback and UploadCallback each call adjustLoadDepth(false) when
 * their result arrives.
 */
package com.nd.commplatform.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.StringResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public final class ProfileEditor extends NdFrameInnerContent {
	protected EditText nicknameEdit;
	protected EditText accountEdit;
	
	protected TextView genderText;
	protected TextView birthdayText;
	protected TextView regionText;
	
	/**
	 * These defaults stay in use until fillFields runs, and Save sends them as they are if it
	 * never does. Months and days picked in the dialogs are stored zero-padded, such as "03".
	 */
	Gender gender = Gender.Male;
	String birthYear = "1980";
	String birthMonth = "1";
	String birthDay = "1";
	String provinceCode = "110000";
	String cityCode = "110000";
	
	/**
	 * One shared handler serves the avatar, gender, birthday and region taps and the avatar
	 * chooser actions. It is created in onViewCreated.
	 */
	protected PanelClickListener2 clickListener;
	
	public ProfileEditor(Context context) {
		super(context);
	}
	
	/**
	 * Maps Male and Female to their string resources and any other Gender to an empty string. Used
	 * for display and to find the checked entry in showGenderDialog.
	 */
	private String genderToText(Gender g) {
		int id = -1;
		if (g == Gender.Male) {
			id = StringIds.genderMale;
		} else if (g == Gender.Female) {
			id = StringIds.genderFemale;
		}
		
		return id < 0 ? "" : getContext().getString(id);
	}
	
	/**
	 * Copies loaded user info into the fields and views. Birth year, month and day come from
	 * getAvatar, getEmail and getPhone, and the province and city codes from getAddress and
	 * getRegion, the same slots SaveClickListener writes.
	 */
	void fillFields(NdUserInfo data) {
		StringResolver resolver = StringResolver.getInstance(getContext());
		gender = data.getExtra();
		birthYear = data.getAvatar();
		birthMonth = data.getEmail();
		birthDay = data.getPhone();
		provinceCode = data.getAddress();
		cityCode = data.getRegion();
		
		nicknameEdit.setText(data.getNickname());
		accountEdit.setText(data.getSignature());
		
		genderText.setText(genderToText(gender));
		// The label is set only when every part is non-empty and not "0"; otherwise birthdayText
		// keeps its previous text. Month "3" and day "5" become "03" and "05".
		if (birthYear.length() != 0 &&
				birthMonth.length() != 0 &&
				birthDay.length() != 0 &&
				!birthYear.equalsIgnoreCase("0") &&
				!birthMonth.equalsIgnoreCase("0") &&
				!birthDay.equalsIgnoreCase("0")) {
			// 月、日不足两位时补零
			StringBuilder builder = new StringBuilder();
			builder.append(birthYear).append("-")
			.append(birthMonth.length() < 2 ? "0" : "").append(birthMonth).append("-")
			.append(birthDay.length() < 2 ? "0" : "").append(birthDay);
			
			birthdayText.setText(builder.toString());
		}
		// The two resolved names are joined without a separator, the same form
		// DistrictPickListener writes.
		regionText.setText(resolver.getName(provinceCode)
				+ resolver.getName(cityCode));
	}

	/**
	 * Lists years from the current year down to 1900, newest first, with the entry equal to year
	 * checked. A null year opens nothing.
	 */
	void showYearDialog(String year) {
		if (year == null) {
			return;
		}
		
		int startYear = 1900;
		int endYear = PlatformUtils.getCurrentYear();
		// If the current year comes out below 1900, the range is clamped so the array holds at
		// least one entry.
		if (endYear < startYear) {
			endYear = startYear;
		}
		
		String[] values = new String[endYear - startYear + 1];
		int current = -1;
		for (int i = 0; i <= endYear - startYear; ++i) {
			// values[i] is endYear - i, so endYear 1950 gives 51 entries with index 50 being
			// "1900". A year outside the range leaves current at -1, so no item is checked.
			values[i] = String.valueOf(endYear - i);
			if (year.equalsIgnoreCase(values[i].toString())) {
				current = i;
			}					
		}
				
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(StringIds.selectYear);
        builder.setSingleChoiceItems(values, current, new YearPickListener(this, values))
        .setNegativeButton(StringIds.cancel, new YearCancelListener(this))
        .show();				
	}
	
	/**
	 * Opens the province list with the province named by provinceCode checked; a null code opens
	 * nothing.
	 */
	void showRegionDialog(String provinceCode) {
		if (provinceCode == null) {
			return;
		}
		
		String province = StringResolver.getInstance(getContext())
			.getName(provinceCode);
		List<String> list = StringResolver.getInstance(getContext()).getProvinces();
		
		int current = -1;
		for (int i = 0; i < list.size(); ++i) {
			// If the resolved name is not in the province list, current stays -1 and nothing is
			// checked.
			if (province.equalsIgnoreCase(list.get(i))) {
				current = i;
			}					
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setSingleChoiceItems((CharSequence[])list.toArray(new CharSequence[list.size()]), 
        		current, new RegionPickListener2(this, list))
        .setNegativeButton(StringIds.cancel, new RegionCancelListener(this))
        .show();				
	}

	/**
	 * Opens the city list for a province name. When the province has a single blank city entry, it
	 * sets the codes and label directly and shows no dialog.
	 */
	void showDistrictDialog(String province, String district) {
		StringResolver resolver = StringResolver.getInstance(getContext());
		
		int current = -1;
		List<String> list = resolver.getCities(province);
		if (list.size() == 1 && list.get(0).trim().length() == 0) {
			// 直辖市时，直接使用省级城市选定的内容
			provinceCode = resolver.getCode(province);
			cityCode = resolver.getCode(list.get(0));
			regionText.setText(province + list.get(0));
			return;
		} else {
			// district is matched case-insensitively. RegionPickListener2 passes an empty string,
			// which matches only an empty city name.
			for (int i = 0; i < list.size(); ++i) {
				if (district.equalsIgnoreCase(list.get(i))) {
					current = i;
				}					
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setSingleChoiceItems((CharSequence[])list.toArray(new CharSequence[list.size()]), 
        		current, new DistrictPickListener(this, province, list))
        .setNegativeButton(StringIds.cancel, new ProfileCancelListener(this))
        .show();				
	}
	
	/**
	 * Opens the three-entry gender dialog with the current gender checked; a null gender opens
	 * nothing.
	 */
	void showGenderDialog(Gender gender) {
		if (gender == null) {
			return;
		}
		
		String selected = genderToText(gender);
		int index = -1;
		
		String[] data = new String[3];
		data[0] = getContext().getString(StringIds.genderMale);
		data[1] = getContext().getString(StringIds.genderFemale);
		data[2] = getContext().getString(StringIds.genderUnset);
		
		for (int i = 0; i < data.length; ++i) {
			if (selected.equalsIgnoreCase(data[i].toString())) {
				index = i;
			}
		}
		
		// If no label matched, the last entry, the unset label, is checked.
		if (index < 0) {
			index = data.length - 1;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // GenderPickListener2 receives the same array, so its which indexes these labels.
        builder.setSingleChoiceItems(data, index, new GenderPickListener2(this, data))
        .setNegativeButton(StringIds.cancel, new GenderCancelListener(this))
        .show();		
	}	
	
	/**
	 * Avatar views: the container's background and the hint are cleared once an image is shown.
	 * avatarBitmap holds the latest picked image until UploadCallback clears it.
	 */
	View avatarContainer;
	TextView avatarHint;
	protected ImageView avatarView;
	TextView avatarRemoveView;
	Bitmap avatarBitmap;
	
	/**
	 * The chooser's actions go to the shared clickListener, which is assigned in onViewCreated.
	 */
	void showAvatarChooser() {
		ActionChooserDialog dialog = new ActionChooserDialog(getContext()); 
		dialog.setActionListener(clickListener);
		dialog.show();
	}
	
	/**
	 * Used in onActivityResult: when set, it is a fallback file to decode, it is deleted after
	 * use, and it is the data of the crop intent for request code 2.
	 */
	private Uri photoUri;
	
	
	/**
	 * Asks a gallery app for a 120 by 120 square crop returned inline. The result arrives in
	 * onActivityResult under request code 3, and the cast requires the context to be an Activity.
	 */
	void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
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
        ((Activity)getContext()).startActivityForResult(intent, 3);
	}
	
	/**
	 * Requests a camera shot under request code 1 with the same square 120 by 120 extras; cropping
	 * is asked for only when getSdkInt() is 5 or lower.
	 */
	void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		if (PlatformUtils.getSdkInt() <= 5) {
			// 仅在旧版本系统上请求截取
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
        ((Activity)getContext()).startActivityForResult(intent, 1);
	}
	
	/**
	 * Inflates the profile edit layout without a parent; onViewCreated then looks up its views.
	 */
	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.profileEdit, null);
	}

	/**
	 * Sets up the frame's title bar: a right save button wired to SaveClickListener, no left
	 * button, and a visible bottom bar.
	 */
	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.editProfileTitle);
		showRightButton = true;
		rightButtonText = getContext().getString(StringIds.save);
		rightButtonListener = new SaveClickListener(this);
		showLeftButton = false;
		showBottomBar = true;
	}

	/**
	 * Anything other than RESULT_OK with non-null data is ignored, including a cancelled pick.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap photo = null;
		
		if (resultCode == Activity.RESULT_OK && data != null) {
			Context context = getContext();

			// 1: 拍照或截取结果, 3: 相册结果, 2: 需要再截取
			switch (requestCode) {
			case 1:
			case 3:
				// The inline "data" bitmap is preferred. The data URI path is decoded only when
				// there are no extras at all, not when extras exist but lack "data".
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Get the returned data
					photo = (Bitmap) extras.getParcelable("data");
				} else {
					Uri u = data.getData();
					if (u != null) {
						photo = BitmapFactory.decodeFile(u.getPath()); 
					}
				}


				if (photoUri != null) {
					if (photo == null) {
						photo = BitmapFactory.decodeFile(photoUri.getPath());
					}

					// The temporary file is deleted whether or not decoding it worked.
					File file = new File(photoUri.getPath());
					if (file.exists()) {
						file.delete();
					}
				}
				
				if (photo != null) {
					// 按宽/高等比例压缩成短边200方形图片
					if (photo.getWidth() > 200 || photo.getHeight() > 200) {
						int w = 0;
						int h = 0;
						// Scales so the short side becomes 200, keeping the ratio with integer
						// division: 400x300 gives 266x200, and 300x400 gives 200x266. Images with
						// both sides at most 200 skip scaling and cropping and keep their own
						// shape.
						if (photo.getWidth() > photo.getHeight()) {
							w = photo.getWidth() * 200 / photo.getHeight();
							h = 200;
						} else {
							w = 200;
							h = photo.getHeight() * 200 / photo.getWidth();
						}
						Bitmap bitmap = Bitmap.createScaledBitmap(photo, w, h, false);
						
						// 裁剪中间区域
						w = bitmap.getWidth();
						h = bitmap.getHeight();
						
						if (w == h) {
							photo = bitmap;
						} else {
							// 边长取两者间短的
							int min = (w > h) ? h : w;
							// The square copy uses RGB_565, which has no alpha channel.
							photo = Bitmap.createBitmap(min, min, Bitmap.Config.RGB_565);
							
							// The offsets center the crop: for 266x200, min is 200, translateX is
							// 33 and translateY is 0, so columns 33 to 232 are kept.
							int translateX = (w - min) / 2;
							int translateY = (h - min) / 2;
							Canvas canvas = new Canvas(photo);
							
							canvas.translate(-translateX, -translateY);
							canvas.drawBitmap(bitmap, 0, 0, null);
							
							// The scaled intermediate is freed once drawn into the square copy;
							// when w equals h it is kept as the photo instead.
							bitmap.recycle();
						}					
					}
					
					avatarView.setImageBitmap(photo);
					// 截图成功，才移除默认背景
					avatarContainer.setBackgroundDrawable(null);
					avatarHint.setVisibility(View.GONE);
					
					avatarView.setVisibility(View.VISIBLE);
					avatarRemoveView.setVisibility(View.VISIBLE);
					avatarBitmap = photo;
					
					// 立即上传头像
					Bitmap avatar = avatarBitmap;
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					// Encoded as JPEG at quality 100; these bytes are what requestByBytes uploads.
					avatar.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
					byte[] bytes = buffer.toByteArray();
					
					UploadCallback callback = new UploadCallback(this);
			 		// Pending id 3 marks the upload, and UploadCallback balances the depth when it
			 		// returns.
			 		adjustLoadDepth(false);
			 		registerPending(3, callback);
			 		adjustLoadDepth(true);
			 		PlatformApi.getInstance().requestByBytes(bytes, context, callback);
				}
				break;
				
			// Sends photoUri to the system crop action. Its result returns under code 1, so it
			// takes the decode and upload path above.
			case 2:
				// 1. create new intent
				Intent intent2 = new Intent("com.android.camera.action.CROP");
				// 2. set intent data
				intent2.setData(photoUri);
				// 3. set aspectX and aspectY
		        intent2.putExtra("aspectX", 1);
		        intent2.putExtra("aspectY", 1);
		        intent2.putExtra("outputX", 120);
		        intent2.putExtra("outputY", 120); 
		        
		        intent2.putExtra("noFaceDetection", true);
		        intent2.putExtra("scale", true);
				intent2.putExtra("scaleUpIfNeeded", true);	        
		        
		        // 4. set return-data as true
		        intent2.putExtra("return-data", true);
		        
		        // 5. startActivityForResult for crop.
		        ((Activity)getContext()).startActivityForResult(intent2, 1);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Binds views and attaches the one PanelClickListener2 to the avatar container and the gender,
	 * birthday and region labels. The remove view stays hidden until an image is shown.
	 */
	@Override
	protected final void onViewCreated(View view) {
		this.clickListener = new PanelClickListener2(this);
		avatarContainer = view.findViewById(ResIds.avatarContainer);
		avatarContainer.setOnClickListener(clickListener);
		avatarHint = (TextView)view.findViewById(ResIds.avatarHint);
		avatarView = (ImageView)view.findViewById(ResIds.avatarImage);
		avatarRemoveView = (TextView)view.findViewById(ResIds.avatarRemove);
		avatarRemoveView.setVisibility(View.GONE);
		
		avatarView = (ImageView)view.findViewById(ResIds.avatarImage);
		
		nicknameEdit = (EditText)view.findViewById(ResIds.nicknameEdit);
		accountEdit = (EditText)view.findViewById(ResIds.accountEdit);
				
		genderText = (TextView)view.findViewById(ResIds.genderText);
		genderText.setOnClickListener(clickListener);
		birthdayText = (TextView)view.findViewById(ResIds.birthdayText);
		birthdayText.setOnClickListener(clickListener);
		regionText = (TextView)view.findViewById(ResIds.regionText);
		regionText.setOnClickListener(clickListener);

	}
	
	/**
	 * Lists months 1 to 12, or only getCurrentMonth() + 1 entries when year is the current year,
	 * the same +1 offset showDayDialog uses.
	 */
	public final void showMonthDialog(String year, String month) {
		int endYear = PlatformUtils.getCurrentYear();
		int endMonth = PlatformUtils.getCurrentMonth();
		int current = -1;

		int endValue = 12;
		if (String.valueOf(endYear).equalsIgnoreCase(year)) {
			endValue = endMonth + 1;
		}
		
        DecimalFormat df = new DecimalFormat("00");		
		String[] values = new String[endValue];
		// Each slot is compared first as a plain number, then as the padded label that replaces
		// it, so month "3" or "03" both check index 2.
		for (int i = 0; i < values.length; ++i) {
			values[i] = String.valueOf(i + 1);
			if (month.equalsIgnoreCase(values[i].toString())) {
				current = i;
			}
						
			values[i] = df.format(i + 1);
			if (month.equalsIgnoreCase(values[i].toString())) {
				current = i;
			}					
		}
				
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(StringIds.selectMonth);
        builder.setSingleChoiceItems(values, current, new MonthPickListener(this, year, values))
        .setNegativeButton(StringIds.cancel, new MonthCancelListener(this))
        .show();			
	}
	
	/**
	 * Lists the days of the given month, capped at getCurrentDay() for the current month, and
	 * hands the padded labels to DayPickListener. An empty year or month gives 31 days; both are
	 * parsed as integers, so "03" is 3.
	 */
	public final void showDayDialog(String year, String month, String day) {
		final int[] days = { 31, 28, 31, 30, 31,
		         30, 31, 31, 30, 31,
		         30, 31 };
		
		int start = 1;
		int end = 31;
		if (year.length() > 0 && month.length() > 0) {
			int y = Integer.parseInt(year);
			int m = Integer.parseInt(month);
			boolean isLeap = false;
			// Gregorian rule: 1900 is divisible by 100 but not 400, so it is not leap and February
			// gets 28 days; 2000 is leap and gets 29.
			if (y % 100 == 0) {
				isLeap = y % 400 == 0;
			} else {
				isLeap = y % 4 == 0;
			}			
			end = days[m - 1] + ((isLeap && 2 == m) ? 1 : 0);
			
			// Uses the same +1 month offset as showMonthDialog.
			if (y == PlatformUtils.getCurrentYear() && 
				m == PlatformUtils.getCurrentMonth() + 1) {
				end = PlatformUtils.getCurrentDay();
			}
		}
		
        DecimalFormat df = new DecimalFormat("00");		
		String[] values = new String[end - start + 1];
		int current = -1;
		// Matches day as plain or padded, as in showMonthDialog. MonthPickListener passes an empty
		// day, so nothing is checked.
		for (int i = 0; i <= end - start; ++i) {
			values[i] = String.valueOf(i + start);
			if (day.equalsIgnoreCase(values[i].toString())) {
				current = i;
			}
						
			values[i] = df.format(i + start);
			if (day.equalsIgnoreCase(values[i].toString())) {
				current = i;
			}					
		}
				
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(StringIds.selectDay);
        builder.setSingleChoiceItems(values, current, new DayPickListener(this, year, month, values))
        .setNegativeButton(StringIds.cancel, new DayCancelListener(this))
        .show();		
	}
	
	/**
	 * Acts only once the view exists. Cached user info fills the form at once; otherwise it is
	 * requested under pending id 2. The avatar is requested on each such call under id 1,
	 * separately from the info.
	 */
	@Override
	protected final void onLoad(boolean viewCreated, int visibility) {
		if (viewCreated) {
			NdUserInfo user = UserDataCache.getInstance().getUserInfo();
			if (user != null) {
				fillFields(user);
			} else {	
				InfoLoadCallback callback = new InfoLoadCallback(this);
		 		adjustLoadDepth(false);
		 		registerPending(2, callback);
		 		adjustLoadDepth(true);
		 		UserDataCache.getInstance().loadUserInfo(callback, getContext());
			}
			
			// 头像
			IconLoadCallback8 callback = new IconLoadCallback8(this);
			adjustLoadDepth(false);
	 		registerPending(1, callback);
	 		adjustLoadDepth(true);
			UserDataCache.getInstance().loadUserDetail(callback, getContext());
		}
	}
	
}
