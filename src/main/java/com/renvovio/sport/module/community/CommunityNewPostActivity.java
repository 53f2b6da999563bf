/*
 * Builds and publishes a community post made of a title, a topic, an editable list of alternating
 * "words" and "image" items, and at most one video. Each picked or shot image is rotated,
 * compressed and renamed with its height-to-width ratio. It goes into the list at once under its
 * local path, then is uploaded, and the item's content becomes the remote URL on success. A video
 * is handled in two stages: its first frame is saved and uploaded as a cover, then the video file
 * itself is uploaded. Every uploaded URL is appended to a shared preference, so the next opening
 * of this screen deletes leftovers from a draft that was never published; a successful publish
 * clears those preferences. Publishing runs collectContent, then checkInput, then submitPost,
 * which sends one signed request.
 */
package com.renvovio.sport.module.community;

import com.google.gson.Gson;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ucloud.ufilesdk.Callback;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunityNewPostAdapter;
import com.renvovio.sport.adapter.CommunityNewPostTopicListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityNewPostBean;
import com.renvovio.sport.bean.CommunityNewPostInfo;
import com.renvovio.sport.bean.CommunityTopicListBean;
import com.renvovio.sport.bean.CommunityTopicListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.CropUtils;
import com.renvovio.sport.utils.FileProviderUtils;
import com.renvovio.sport.utils.GlideImageEngine;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.utils.UploadUtils;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 创建帖子
 */
public class CommunityNewPostActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult switches on; the five values are distinct, so each
     * result reaches exactly one branch.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 0;
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_PERMISSION = 4;
    private static final int REQUEST_CODE_ALBUM_VIDEO = 3;
    private static final int REQUEST_CODE_RECORD_VIDEO = 5;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.title_input)
    EditText titleInput;
    @BindView(R.id.select_topic_layout)
    LinearLayout selectTopicLayout;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.add_picture_layout)
    LinearLayout addPictureLayout;
    @BindView(R.id.add_video_layout)
    LinearLayout addVideoLayout;
    @BindView(R.id.video_upload_progress_bar)
    ProgressBar videoUploadProgressBar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.select_topic_tv)
    TextView selectTopicTv;
    @BindView(R.id.all_topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.edit_recycler_view)
    RecyclerView editRecyclerView;
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.delete_video_iv)
    ImageView deleteVideoIv;
    /**
     * Topic id taken from the launching intent's "topicId" extra (0 when absent); selectTopicById
     * matches it against the first topic list to load.
     */
    private long topicId = 0;
    /**
     * Topic whose id is sent on publish. initView seeds it with the intent id, so that id is sent
     * even if the topic list never loads; selectTopicById or a drawer tap fill in its name and
     * icon.
     */
    private CommunityTopicListInfo.TopicsBean selectedTopic = new CommunityTopicListInfo.TopicsBean();
    /**
     * An empty list means topics are not loaded yet; loadTopics and the topic click handler both
     * branch on this emptiness.
     */
    private List<CommunityTopicListBean> topicList = new ArrayList<>();
    /**
     * Cleaned copy of the editor list built by collectContent: blank text items dropped, image
     * items carrying remote URLs only. submitPost serialises it as "content".
     */
    private List<CommunityNewPostBean> postContents = new ArrayList<>();
    /**
     * Comma-joined image URLs without a leading comma, rebuilt by each collectContent call.
     */
    private String pictures = "";
    /**
     * URL of the first image item, used as the post's head image; empty when the post has no
     * images.
     */
    private String headImg = "";
    /**
     * Remote cover URL. It is set before the video upload finishes, so a non-empty cover with an
     * empty videoPath is how checkInput detects a video still uploading.
     */
    private String videoFirstFrame = "";
    /**
     * Remote video URL, set only when uploadVideo succeeds and cleared when the video is deleted.
     */
    private String videoPath = "";
    /**
     * Number of images currently in the post. It rises when an upload starts and falls on upload
     * failure or deletion, so both the picker limit and the add-picture check keep the total at
     * nine.
     */
    private int uploadingImageCount;
    /**
     * Time of the last accepted publish tap, used by onPublishClick to ignore repeated taps.
     */
    private long lastSubmitTime;
    /**
     * Set by collectContent when it meets an image item without a remote URL; onPublishClick then
     * skips submitting.
     */
    private boolean imageUploading;
    /**
     * Sum of the lengths of all non-blank text items, including their inner and edge whitespace.
     */
    private int wordCount = 0;
    /**
     * Working image file: the camera writes into it, and compression and renaming then replace it
     * with the file that gets uploaded.
     */
    private File imageFile;
    private Uri imageUri;
    /**
     * Cache destination the chosen video is copied into before upload; its name is also the remote
     * video name.
     */
    private File videoFile;
    /**
     * Cache file holding the JPEG first frame of the chosen video; it is renamed with the frame's
     * ratio before upload.
     */
    private File videoCoverFile;

    private CommunityNewPostAdapter postAdapter;
    private CommunityNewPostTopicListAdapter topicAdapter;

    /**
     * Hands the camera the location to write the photo to, which onActivityResult reads back from
     * imageFile, so onImageSourceChosen must set imageFile first. From API 24 a FileProvider
     * content URI replaces the file URI, because the platform rejects file URIs passed to other
     * apps there.
     */
    private void takePhoto() {
        imageUri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProviderUtils.getUriForFile(context, imageFile);
        }
        CropUtils.openCamera(activity, imageUri, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * Opens the album picker for JPEG and PNG images only. The selection limit is nine minus the
     * images already added, e.g. with six images present at most three more can be picked; results
     * arrive as REQUEST_CODE_ALBUM.
     */
    private void pickPhotoFromAlbum() {
        SelectionCreator creator = Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        creator.countable(true);
        creator.theme(R.style.Matisse_Zhihu);
        creator.originalEnable(false);
        creator.maxOriginalSize(100);
        creator.autoHideToolbarOnSingleTap(true);
        creator.maxSelectable(9 - uploadingImageCount);
        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        creator.restrictOrientation(-1);
        creator.thumbnailScale(0.85f);
        creator.imageEngine(new GlideImageEngine());
        creator.forResult(REQUEST_CODE_ALBUM);
    }

    /**
     * Sends the post. It must follow collectContent and checkInput, because it reads postContents,
     * pictures, headImg and wordCount as they left them. A loading indicator stays up until either
     * callback runs.
     */
    private void submitPost() {
        showLoading();

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("content", new Gson().toJson(postContents));
        params.put("headImg", headImg);
        params.put("pictures", pictures);
        params.put("title", titleInput.getText().toString());
        params.put("topicId", selectedTopic.getTopicId() + "");
        params.put("videoFirstFrame", videoFirstFrame);
        params.put("wordCount", wordCount + "");
        params.put("videoPath", videoPath);

        // The signature is computed over the API path and every parameter put above, so any new
        // parameter has to be added before this line to be covered.
        params.put("sign", SignUtils.sign("/community/post/create/", params));

        apiService.createCommunityPost(params)
                .enqueue(new ApiCallback<CommunityNewPostInfo>() {
                    @Override
                    public void onSuccess(String message, CommunityNewPostInfo resp) {
                        // The response can arrive after the screen has started finishing, so UI
                        // work is skipped in that case.
                        if (!isFinishing()) {
                            dismissLoading();
                            // Once published, the uploaded files belong to the post, so both
                            // preferences are emptied to keep the next initView from deleting
                            // them.
                            SpUtils.putString("community_post_image_link", "");
                            SpUtils.putString("community_post_video_link", "");
                            CommunityPostDetailActivity.start(activity, resp.getPostId());
                            finish();
                        }
                    }

                    @Override
                    public void onFail(long code, String message) {
                        if (!isFinishing()) {
                            dismissLoading();
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }

    /**
     * Scans the loaded topics for topicId and copies the match's id, name and icon into
     * selectedTopic, showing it as "#name". When nothing matches, the label is untouched and
     * selectedTopic keeps only the intent id; with duplicate ids the last match wins.
     */
    private void selectTopicById() {
        for (CommunityTopicListBean topicItem : topicList) {
            if (topicItem.getTopicId() == topicId) {
                selectedTopic.setTopicId(topicItem.getTopicId());
                selectedTopic.setName(topicItem.getName());
                selectedTopic.setIcon(topicItem.getIcon());

                selectTopicTv.setText("#" + topicItem.getName());
            }
        }
    }

    /**
     * Inserts an image item followed by an empty text item, so typing can continue below the
     * image. The image item holds empty content and the local path, and collectContent treats
     * empty content as still uploading. With no current position (-1) both go to the end;
     * otherwise at position+1 and +2, e.g. a list [text] with current position 0 becomes [text,
     * image, text]. An empty list gets a leading text item first.
     */
    private void addImageItem(String imageUrl) {
        if (!postAdapter.getData().isEmpty()) {
            if (postAdapter.getCurrentPosition() == -1) {
                postAdapter.addData(new CommunityNewPostBean("image", "", imageUrl));
                postAdapter.addData(new CommunityNewPostBean("words", ""));
            } else {
                postAdapter.addData(postAdapter.getCurrentPosition() + 1, new CommunityNewPostBean("image", "", imageUrl));
                postAdapter.addData(postAdapter.getCurrentPosition() + 2, new CommunityNewPostBean("words", ""));
            }
        } else {
            postAdapter.addData(new CommunityNewPostBean("words", ""));
            postAdapter.addData(new CommunityNewPostBean("image", "", imageUrl));
            postAdapter.addData(new CommunityNewPostBean("words", ""));
        }
    }

    /**
     * Shows the image at once under its local path, then uploads it. Success and failure both find
     * the item again by comparing its stored local path with this file's path, so that path must
     * stay unique per image; the timestamped file names provide this.
     */
    private void uploadImage(File file) {
        Logger.d("uploadImage: " + file.getPath());

        // Counted before the upload ends, so images still in flight already use up part of the
        // nine-image limit.
        uploadingImageCount++;

        addImageItem(file.getPath());

        UploadUtils.uploadFile(6, context, file, new Callback() {
                    @Override
                    public void onSuccess(JSONObject arg0) {
                        Logger.d("imageUrl: " + UploadUtils.getImageUrl(file));
                        // Replaces the placeholder's empty content with the remote URL; setData
                        // rebinds the row so the view shows the uploaded image.
                        for (int i = 0; i < postAdapter.getData().size(); i++) {
                            CommunityNewPostBean itemBean = postAdapter.getData().get(i);
                            if (file.getPath().equals(itemBean.getImageFilePath())) {
                                itemBean.setContent(UploadUtils.getImageUrl(file));

                                postAdapter.setData(i, itemBean);
                            }
                        }

                        // Appends ",url" to the stored list, which always starts with a comma;
                        // every reader therefore drops the first character before splitting.
                        SpUtils.putString("community_post_image_link", SpUtils.getString("community_post_image_link", "") + "," + UploadUtils.getImageUrl(file));
                    }

                    @Override
                    public void onFail(JSONObject arg0) {
                        Logger.d("imageUrl: " + UploadUtils.getImageUrl(file));
                        // On failure the loop keeps the last matching index; that item is removed,
                        // the count drops back and the local file is deleted.
                        int deletePosition = -1;
                        for (int i = 0; i < postAdapter.getData().size(); i++) {
                            CommunityNewPostBean itemBean = postAdapter.getData().get(i);
                            if (file.getPath().equals(itemBean.getImageFilePath())) {
                                deletePosition = i;
                            }
                        }
                        if (deletePosition != -1) {
                            postAdapter.remove(deletePosition);
                        }
                        uploadingImageCount--;

                        FileUtils.delete(file);
                    }

                    @Override
                    public void onProcess(long arg0) {
                    }
                }
        );
    }

    /**
     * Second stage of the video flow, started by uploadVideoWithCover after the cover is online.
     * Success records videoPath, which enables playback and publishing, swaps the progress bar for
     * the delete button, records the URL for later cleanup and deletes the cached copy. Failure
     * clears the cover URL so checkInput stops treating the video as pending.
     */
    private void uploadVideo(File file, String fileName) {
        Logger.d("uploadVideo: " + file.getPath());

        ToastUtils.showToast("视频上传中...");
        UploadUtils.uploadVideo(7, context, fileName, file, new Callback() {
            @Override
            public void onSuccess(JSONObject arg0) {
                Logger.d("上传成功，" + arg0);

                Logger.d("video: " + UploadUtils.getVideoUrl(fileName));
                videoPath = UploadUtils.getVideoUrl(fileName);
                deleteVideoIv.setVisibility(View.VISIBLE);
                videoUploadProgressBar.setVisibility(View.GONE);

                SpUtils.putString("community_post_video_link", SpUtils.getString("community_post_video_link", "") + "," + UploadUtils.getVideoUrl(fileName));

                FileUtils.delete(file);
            }

            @Override
            public void onFail(JSONObject error) {
                Logger.d("上传失败，" + error.toString());
                videoFirstFrame = "";
                ToastUtils.showToast(R.string.video_upload_failed);
                deleteVideoIv.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onProcess(long l) {
            }
        });
    }

    /**
     * First stage of the video flow: uploads the cover with a loading indicator. Only after the
     * cover succeeds is the source video at localPath copied into videoFile and uploaded. Setting
     * videoFirstFrame first means checkInput blocks publishing for the whole time the video upload
     * runs; a failed copy resets the video area as a failed upload would.
     */
    private void uploadVideoWithCover(File file, String localPath) {
        Logger.d("uploadImage: " + file.getPath());

        showLoading();
        UploadUtils.uploadFile(6, context, file, new Callback() {
                    @Override
                    public void onSuccess(JSONObject arg0) {
                        if (!isFinishing()) {
                            Logger.d("上传成功，" + arg0);
                            dismissLoading();

                            Logger.d("imageUrl: " + UploadUtils.getImageUrl(file));
                            videoFirstFrame = UploadUtils.getImageUrl(file);
                            ImageLoader.loadImage(activity, videoFirstFrame, videoIv);

                            SpUtils.putString("community_post_image_link", SpUtils.getString("community_post_image_link", "") + "," + UploadUtils.getImageUrl(file));
                            FileUtils.delete(file);

                            if (FileUtils.copy(localPath, videoFile.getPath())) {
                                uploadVideo(videoFile, videoFile.getName());
                            } else {
                                ToastUtils.showToast(R.string.video_upload_failed);
                                videoFirstFrame = "";
                                deleteVideoIv.setVisibility(View.GONE);
                                videoLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(JSONObject error) {
                        if (!isFinishing()) {
                            Logger.d("上传失败，" + error.toString());
                            dismissLoading();
                            ToastUtils.showToast(R.string.video_upload_failed);
                            deleteVideoIv.setVisibility(View.GONE);
                            videoLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onProcess(long l) {
                    }
                }
        );
    }

    /**
     * Checks in order: non-blank title, trimmed title of at least four characters, no video still
     * uploading, and either some content or a finished video. The first failing check shows its
     * message and returns false; e.g. " ab " trims to "ab", whose length is 2, so it is rejected.
     * It reads postContents, so collectContent has to run first.
     */
    private boolean checkInput() {
        if (StringUtils.isTrimEmpty(titleInput.getText().toString())) {
            ToastUtils.showToast(R.string.please_write_title_first);
            return false;
        } else if (titleInput.getText().toString().trim().length() < 4) {
            ToastUtils.showToast(R.string.post_title_length);
            return false;
        } else if (!StringUtils.isTrimEmpty(videoFirstFrame) && StringUtils.isTrimEmpty(videoPath)) {
            ToastUtils.showToast(R.string.video_upload_not_finished);
            return false;
        } else if (postContents.isEmpty() && StringUtils.isTrimEmpty(videoPath)) {
            ToastUtils.showToast(R.string.please_edit_content_first);
            return false;
        }
        return true;
    }

    /**
     * @param action 成功的回调
     */
    private void requestPermission(final com.yanzhenjie.permission.Action<List<String>> action) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .rationale((context, permissions, rationale) -> {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogTheme);
                    dialog.setTitle(R.string.please_agree_settings);
                    dialog.setMessage(R.string.please_agree_tips);
                    dialog.setPositiveButton(R.string.sure, (dialog1, which) -> {
                        rationale.execute();
                    });
                    dialog.setNegativeButton(R.string.cancel, (dialog1, which) -> rationale.cancel());
                    dialog.create().show();
                })
                .onGranted(action)
                .onDenied(permissions -> {
                    showCameraPermissionDialog(permissions);
                })
                .start();
    }

    /**
     * Rebuilds the publish fields from the editor list. Text items that are blank after trimming
     * are skipped, and the rest add their full untrimmed length to wordCount, e.g. "hi " adds 3.
     * Image items add their URL to postContents and to pictures. Reaching an image with empty
     * content shows a wait message, sets imageUploading and stops, leaving the fields half built;
     * onPublishClick then does not submit.
     */
    private void collectContent() {
        postContents.clear();
        imageUploading = false;

        StringBuilder tempSb = new StringBuilder();
        pictures = "";
        headImg = "";

        wordCount = 0;

        for (CommunityNewPostBean postContent : postAdapter.getData()) {
            if ("words".equals(postContent.getType())) {
                if (!StringUtils.isTrimEmpty(postContent.getContent())) {
                    postContents.add(new CommunityNewPostBean("words", postContent.getContent()));

                    wordCount += postContent.getContent().length();
                }
            } else if ("image".equals(postContent.getType())) {
                // Only the first image can fill headImg: later images find it already set, and an
                // empty first image stops the loop on the next check.
                if (StringUtils.isTrimEmpty(headImg)) {
                    headImg = postContent.getContent();
                }
                if (StringUtils.isTrimEmpty(postContent.getContent())) {
                    ToastUtils.showToast(R.string.image_uploading_please_wait);
                    imageUploading = true;
                    return;
                }
                postContents.add(new CommunityNewPostBean("image", postContent.getContent()));
                tempSb.append(",").append(postContent.getContent());
            }
        }

        // Each URL was appended with a leading comma, so the first character is dropped, e.g.
        // ",a,b" becomes "a,b".
        if (tempSb.length() > 0) {
            pictures = tempSb.substring(1);
        }
    }

    /**
     * Takes the stored image list in its ",url1,url2" form, drops the leading comma and deletes
     * each entry remotely, one asynchronous call per entry. The preference is cleared at once,
     * whatever the outcome of those calls.
     */
    private void deleteOldImages(String sb) {
        String[] oldImageArr = sb.substring(1).split(",");
        for (String imageObjectName : oldImageArr) {
            UploadUtils.deleteImage(6, imageObjectName, new Callback() {
                @Override
                public void onSuccess(JSONObject arg0) {
                    Logger.d("老图片删除成功");
                }

                @Override
                public void onFail(JSONObject arg0) {
                    Logger.d("图片删除失败");
                }

                @Override
                public void onProcess(long l) {
                }
            });
        }
        SpUtils.putString("community_post_image_link", "");
    }

    /**
     * Deletes one remote video by the given name, with the first argument 7 as in the video
     * upload; the result is only logged.
     */
    private void deleteRemoteVideo(String sb) {
        UploadUtils.deleteImage(7, sb, new Callback() {
            @Override
            public void onSuccess(JSONObject arg0) {
                Logger.d("deleteVideo success " + sb);
            }

            @Override
            public void onFail(JSONObject arg0) {
                Logger.d("deleteVideo fail " + arg0);
            }

            @Override
            public void onProcess(long l) {
            }
        });
    }

    /**
     * Fetches the selectable topics. initData calls it, and so does a tap on the topic row while
     * no topics are loaded. If the list is still empty when the response arrives, it is stored and
     * the intent's topic preselected. If it is already filled, as when a tap-triggered load
     * follows a pending first load, the drawer opens. Errors are shown only when a list is already
     * loaded, so a failed load with an empty list passes without a message.
     */
    private void loadTopics() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/community/topic/choose/list/", params));

        apiService.getCommunityTopicChooseList(params)
                .enqueue(new ApiCallback<List<CommunityTopicListBean>>() {
                    @Override
                    public void onSuccess(String message, List<CommunityTopicListBean> resp) {
                        if (!isFinishing()) {
                            if (topicList.isEmpty()) {
                                topicList = resp;
                                topicAdapter.setNewInstance(topicList);
                                selectTopicById();
                            } else {
                                topicList = resp;
                                topicAdapter.setNewInstance(topicList);
                                drawerLayout.openDrawer(Gravity.END);
                            }
                        }
                    }

                    @Override
                    public void onFail(long code, String message) {
                        if (!isFinishing() && !topicList.isEmpty()) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }

    /**
     * Closes the drawer and copies the tapped topic's id, name and icon into selectedTopic,
     * showing it as "#name".
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        drawerLayout.closeDrawer(Gravity.END);

        CommunityTopicListBean topicItem = (CommunityTopicListBean) topicAdapter.getData().get(position);
        selectedTopic.setTopicId(topicItem.getTopicId());
        selectedTopic.setName(topicItem.getName());
        selectedTopic.setIcon(topicItem.getIcon());

        selectTopicTv.setText("#" + topicItem.getName());
    }

    // 删除图片项，并把其后的文字合并到前一个文字项
    private void mergeWordsItem(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("totalSize: " + postAdapter.getData().size());
        CommunityNewPostBean thisBean = (CommunityNewPostBean) postAdapter.getData().get(position);
        Logger.d("position: " + position + "\nsize: " + postAdapter.getData().size());

        CommunityNewPostBean nextBean = (CommunityNewPostBean) postAdapter.getData().get(position + 1);
        CommunityNewPostBean beforeBean = (CommunityNewPostBean) postAdapter.getData().get(position - 1);

        Logger.d("beforecontent: " + beforeBean.getContent() + "\nContent: " + thisBean.getContent() + "\nnextContent: " + nextBean.getContent());


        // The next text is merged only if it is non-blank: it replaces a blank previous text, or
        // else is joined to it with a newline, and the cursor is placed at the end. E.g. ["a",
        // image, "b"] becomes ["a\nb"].
        if (!StringUtils.isTrimEmpty(nextBean.getContent())) {
            if (StringUtils.isTrimEmpty(beforeBean.getContent())) {
                beforeBean.setContent(nextBean.getContent());
            } else {
                beforeBean.setContent(beforeBean.getContent() + "\n" + nextBean.getContent());
            }
            Logger.d("beforeNewContent: " + beforeBean.getContent());
            beforeBean.setTextSelection(beforeBean.getContent().length());

            postAdapter.setData(position - 1, beforeBean);
        }

        // Passes the item's content, the remote URL, or an empty string while the upload is still
        // running.
        deleteRemoteImage(thisBean.getContent());
        Logger.d("position: " + position);
        // The first remove drops the image item; the following text item then shifts into the same
        // position and the second remove drops it.
        postAdapter.remove(position);
        postAdapter.remove(position);
        Logger.d("position: " + position);
        Logger.d("totalSize: " + postAdapter.getData().size());
        uploadingImageCount--;
    }

    /**
     * 显示打开摄像头被拒绝弹窗
     */
    private void showCameraPermissionDialog(List<String> permissions) {
        if (!AndPermission.hasPermissions(context, Manifest.permission.CAMERA)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogTheme);
            dialog.setTitle(R.string.please_agree_settings);
            dialog.setMessage(R.string.please_agree_tips);
            dialog.setPositiveButton(R.string.sure, (dialog1, which) -> {
                openPermissionSettings(dialog1, which);
            });
            dialog.setNegativeButton(R.string.cancel, (dialog1, which) -> {

            });
            dialog.create().show();
        }
    }

    /**
     * Takes the permission list so it fits requestPermission's action as a method reference. The
     * chosen index goes to onImageSourceChosen, where 0 means camera and any other index means
     * album.
     */
    private void showImageSourceDialog(List<String> permissions) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogTheme);
        dialog.setTitle(R.string.please_chose_post_image);
        dialog.setItems(R.array.chosen_photo, (dialog1, which) -> {
            onImageSourceChosen(dialog1, which);
        });
        dialog.create().show();
    }

    /**
     * Uses the same option array as the image dialog; onVideoSourceChosen records a video for
     * index 0 and opens the video picker for any other index.
     */
    private void showVideoSourceDialog(List<String> permissions) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogTheme);
        dialog.setTitle(R.string.please_chose_post_video);
        dialog.setItems(R.array.chosen_photo, (dialog1, which) -> {
            onVideoSourceChosen(dialog1, which);
        });
        dialog.create().show();
    }

    /**
     * Routes the clicks bound through the BindView/OnClick annotations. The visibility of
     * videoLayout marks whether a video exists, which allows only one video per post.
     */
    @OnClick({R.id.add_picture_layout, R.id.add_video_layout, R.id.delete_video_iv, R.id.select_topic_layout, R.id.video_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Topics already loaded open in the drawer at once; otherwise a load is started and
            // only preselects on its response, without opening the drawer.
            case R.id.select_topic_layout:
                if (!topicList.isEmpty()) {
                    topicAdapter.setNewInstance(topicList);
                    drawerLayout.openDrawer(Gravity.END);
                } else {
                    loadTopics();
                }
                break;
            case R.id.add_picture_layout:
                // uploadingImageCount includes images still uploading, so the limit of nine also
                // holds while uploads run.
                if (9 - uploadingImageCount > 0) {
                    chooseImage();
                } else {
                    ToastUtils.showToast(R.string.image_post_limit_nine);
                }
                break;
            case R.id.add_video_layout:
                if (videoLayout.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast(R.string.only_one_video);
                } else {
                    chooseVideo();
                }
                break;
            // Deletes the remote video (videoPath is empty if its upload has not finished) and
            // clears both URLs. The cover URL stays in the image preference, which the next
            // initView cleanup deletes.
            case R.id.delete_video_iv:
                deleteRemoteVideo(videoPath);
                videoPath = "";
                videoFirstFrame = "";
                deleteVideoIv.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                break;
            case R.id.video_layout:
                // Playback opens only once the video upload has finished and videoPath holds its
                // URL.
                if (!StringUtils.isTrimEmpty(videoPath)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", videoPath);
                    bundle.putString("firstFrameImageUrl", videoFirstFrame);
                    openActivityWithBundle(VideoPlayerActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wires topic taps to selection and child taps in the post list to image removal; both
     * adapters must already exist, so initView has to run before this.
     */
    @Override
    public void initListener() {
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicItemClick(adapter, view, position));
        postAdapter.setOnItemChildClickListener((adapter, view, position) -> mergeWordsItem(adapter, view, position));
    }

    /**
     * Prepares the screen. It reads the optional topic id, which getLong returns as 0 when
     * missing, sets the publish action, and starts the editor with one empty text item so there is
     * always a place to type. Change animations are turned off so the rebinds from setData after
     * uploads and merges do not crossfade rows. Finally it deletes remote files left by a draft
     * that was never published.
     */
    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            topicId = getIntent().getExtras().getLong("topicId");
            selectedTopic.setTopicId(topicId);
        }

        header.setTitle(R.string.create_post);
        header.setRightText(R.string.publish, view -> onPublishClick(view));

        editRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        postAdapter = new CommunityNewPostAdapter();
        postAdapter.addChildClickViewIds(R.id.image_type);
        editRecyclerView.setAdapter(postAdapter);
        postAdapter.addData(new CommunityNewPostBean("words", ""));

        topicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0,
                ConvertUtils.dp2px(1f), ColorUtils.getColor(R.color.bg_color), false));
        topicAdapter = new CommunityNewPostTopicListAdapter();
        topicRecyclerView.setAdapter(topicAdapter);

        ((DefaultItemAnimator) editRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Non-empty preferences mean uploads from an earlier visit that never reached a successful
        // publish; their files are deleted remotely before new work starts.
        if (!StringUtils.isTrimEmpty(SpUtils.getString("community_post_image_link", ""))) {
            deleteOldImages(SpUtils.getString("community_post_image_link", ""));
        }
        if (!StringUtils.isTrimEmpty(SpUtils.getString("community_post_video_link", ""))) {
            // The stored video list has the same ",name1,name2" form, so the leading comma is
            // dropped before splitting.
            for (String videoName : SpUtils.getString("community_post_video_link", "").substring(1).split(",")) {
                deleteRemoteVideo(videoName);
            }
            SpUtils.putString("community_post_video_link", "");
        }
    }

    /**
     * Loads topics right away, so a topic passed in the intent can be preselected by name.
     */
    @Override
    public void initData() {
        loadTopics();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_new_post;
    }

    /**
     * Asks for permissions first; the source dialog appears only after they are granted.
     */
    public void chooseImage() {
        requestPermission(this::showImageSourceDialog);
    }

    public void chooseVideo() {
        requestPermission(this::showVideoSourceDialog);
    }

    /**
     * Deletes one remote image with the first argument 6, as image uploads use; the result is only
     * logged.
     */
    public void deleteRemoteImage(String imageName) {
        Logger.d("deleteImage: " + imageName);
        UploadUtils.deleteImage(6, imageName, new Callback() {
            @Override
            public void onSuccess(JSONObject arg0) {
                Logger.d("deleteImage success " + imageName);
            }

            @Override
            public void onFail(JSONObject arg0) {
                Logger.d("deleteImage fail " + arg0);
            }

            @Override
            public void onProcess(long l) {
            }
        });
    }

    /**
     * Ignores taps within 1500 ms of the last accepted one, e.g. taps at 0, 1000 and 1600 ms: the
     * second is ignored and the third accepted. The time is recorded even when validation fails.
     * collectContent has to come before checkInput, whose checks read the state it builds.
     */
    private void onPublishClick(View view) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastSubmitTime > 1500) {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(activity);
            }

            collectContent();
            if (!imageUploading && checkInput()) {
                submitPost();
            }

            lastSubmitTime = clickTime;
        }
    }

    /**
     * Prepares cache files named from the user id and the current time: an empty .mp4 destination
     * and a .jpg cover path. Index 0 launches the system recorder, capped at 50 MB and at quality
     * 0, the low-quality setting. Any other index opens the picker for a single video, also
     * limited to 50 in maxOriginalSize.
     */
    private void onVideoSourceChosen(DialogInterface dialog1, int which) {
        context.getExternalCacheDir().mkdirs();
        String videoCachePath = context.getExternalCacheDir().getPath() + "/post/video";
        new File(videoCachePath).mkdirs();
        videoFile = new File(videoCachePath,
                SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + ".mp4");
        FileUtils.createOrExistsFile(videoFile);
        Logger.d("videoFile: " + videoFile.getPath());
        String imageCachePath = context.getExternalCacheDir().getPath() + "/post/img";
        new File(imageCachePath).mkdirs();
        videoCoverFile = new File(imageCachePath,
                SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + ".jpg");
        if (which == 0) {
            Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intentVideo.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 50 * 1024 * 1024);
            intentVideo.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(videoFile.getPath()));
            startActivityForResult(intentVideo, REQUEST_CODE_RECORD_VIDEO);
        } else {
            SelectionCreator creator = Matisse.from(activity)
                    .choose(MimeType.ofVideo());
            creator.maxOriginalSize(50);
            creator.countable(true);
            creator.theme(R.style.Matisse_Zhihu);
            creator.showSingleMediaType(true);
            creator.maxSelectable(1);
            creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
            creator.restrictOrientation(-1);
            creator.thumbnailScale(0.85f);
            creator.imageEngine(new GlideImageEngine());
            creator.forResult(REQUEST_CODE_ALBUM_VIDEO);
        }
    }

    /**
     * Picks a fresh timestamped target in the image cache folder before either source, since the
     * camera writes to imageFile directly.
     */
    private void onImageSourceChosen(DialogInterface dialog1, int which) {
        context.getExternalCacheDir().mkdirs();
        String cachePath = context.getExternalCacheDir().getPath() + "/post/img";
        new File(cachePath).mkdirs();
        imageFile = new File(cachePath,
                SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + ".jpg");
        Logger.d("imageFile: " + imageFile.getPath());
        if (which == 0) {
            takePhoto();
        } else {
            pickPhotoFromAlbum();
        }
    }

    /**
     * Release failures are caught and printed, so they cannot stop the rest of the result
     * handling.
     */
    private void releaseRetriever(MediaMetadataRetriever media) {
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the app's permission settings; on return the REQUEST_CODE_PERMISSION branch checks
     * again whether the permissions were granted.
     */
    private void openPermissionSettings(DialogInterface dialog1, int which) {
        AndPermission.with(activity).runtime().setting().start(REQUEST_CODE_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the screen unchanged, except the return from the
        // permission settings, which reports a cancelled result.
        if (resultCode != RESULT_OK && requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        Bitmap camereBitmap;
        Bitmap bitmap;
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                // Proceeds only if the camera actually wrote a non-empty file to imageFile.
                if (FileUtils.isFileExists(imageFile) && FileUtils.getFileLength(imageFile.getPath()) > 0) {
                    Logger.d("path: " + imageFile.getPath() + "\tparent: " + imageFile.getParent() + "\tname: " + imageFile.getName());
                    Logger.d("imageFile: " + imageFile.getPath() + "\tdegree: " + ImageUtils.getRotateDegree(imageFile.getPath()));
                    bitmap = ImageUtils.getBitmap(imageFile);
                    // Rotates by the photo's EXIF orientation around its centre, so the ratio
                    // below is taken in upright orientation.
                    camereBitmap = ImageUtils.rotate(bitmap, ImageUtils.getRotateDegree(imageFile.getPath()),
                            bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                    Logger.d("camereBitmap.height: " + camereBitmap.getHeight() + "\twidth: " + camereBitmap.getWidth());
                    // Shrinks the photo to fit within 570x760 at JPEG quality 75. If that throws,
                    // the rotated bitmap is saved over imageFile at quality 40 instead.
                    try {
                        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
                        compressor.setMaxWidth(570);
                        compressor.setMaxHeight(760);
                        compressor.setQuality(75);
                        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                        imageFile = compressor.compressToFile(imageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ImageUtils.save(
                                ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(camereBitmap, 40)),
                                imageFile, Bitmap.CompressFormat.JPEG);
                    }
                    // The ratio is height*1000/width in integer arithmetic, e.g. an upright
                    // 3000x4000 photo gives 1333. It becomes the file-name suffix, as in
                    // userId_millis_1333.jpg, and the compressed file is copied to that name and
                    // the old one deleted before upload.
                    Logger.d("ratio: " + camereBitmap.getHeight() * 1000 / camereBitmap.getWidth());
                    File newFile = new File(imageFile.getParent() + "/" + SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + "_" +
                            camereBitmap.getHeight() * 1000 / camereBitmap.getWidth() + ".jpg");
                    FileUtils.copy(imageFile, newFile);
                    FileUtils.delete(imageFile);
                    imageFile = newFile;
                    Logger.d("imageFilePath: " + imageFile.getPath());
                    uploadImage(imageFile);
                }
                break;
            case REQUEST_CODE_ALBUM:
                if (data != null) {
                    Logger.d("Uris: " + Matisse.obtainResult(data));
                    Logger.d("Paths: " + Matisse.obtainPathResult(data));
                    Logger.e("Use the selected photos with original: " + Matisse.obtainOriginalState(data));
                    boolean sizeWarned = false;
                    // Runs from last to first. While the editor's current position stays fixed,
                    // each insertion lands directly after it and in front of the previous one, so
                    // the picked order is kept in the editor.
                    for (int i = Matisse.obtainPathResult(data).size() - 1; i >= 0; i--) {

                        // A fresh target per image; it is only used if compression fails and the
                        // fallback save runs.
                        imageFile = new File(context.getExternalCacheDir().getPath() + "/post/img",
                                SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + ".jpg");
                        String pathUrl = CropUtils.getPath(context, Matisse.obtainResult(data).get(i));
                        Uri imageUri = Uri.parse(pathUrl);
                        Logger.d("size: " + FileUtils.getLength(Matisse.obtainPathResult(data).get(i)));
                        // The warning about large files (over 10 MB) appears once per selection,
                        // however many large images there are.
                        if (FileUtils.getLength(Matisse.obtainPathResult(data).get(i)) > 10 * 1024 * 1024
                                && !sizeWarned) {
                            ToastUtils.showToast(R.string.chosen_large_photo);
                            sizeWarned = true;
                        }

                        camereBitmap = CropUtils.getBitmap(imageUri, context);

                        Logger.d("camereBitmap.height: " + camereBitmap.getHeight() + "\twidth: " + camereBitmap.getWidth());
                        Logger.d("imagePath: " + imageUri.getPath() + "\tdegree: " + ImageUtils.getRotateDegree(imageUri.getPath()));
                        camereBitmap = ImageUtils.rotate(camereBitmap, ImageUtils.getRotateDegree(imageUri.getPath()),
                                camereBitmap.getWidth() / 2f, camereBitmap.getHeight() / 2f);

                        Logger.d("camereBitmap.height: " + camereBitmap.getHeight() + "\twidth: " + camereBitmap.getWidth());
                        // Integer height/width decides the branch, e.g. 1080x1920 gives 1 (normal)
                        // and 600x4000 gives 6 (tall). Tall images narrower than 720 are
                        // recompressed at quality 65 with no size limit, wider tall ones are
                        // capped at width 720 at quality 60, and all others fit within 480x640 at
                        // quality 75. Compression reads the picked original file, while the
                        // fallback saves the rotated bitmap at quality 40.
                        int ratio = camereBitmap.getHeight() / camereBitmap.getWidth();
                        if (ratio > 5) {
                            if (camereBitmap.getWidth() < 720) {
                                try {
                                    id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
                                    compressor.setQuality(65);
                                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                                    imageFile = compressor.compressToFile(new File(Matisse.obtainPathResult(data).get(i)));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ImageUtils.save(
                                            ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(camereBitmap, 40)),
                                            imageFile, Bitmap.CompressFormat.JPEG);
                                }
                            } else {
                                try {
                                    id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
                                    compressor.setMaxWidth(720);
                                    compressor.setQuality(60);
                                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                                    imageFile = compressor.compressToFile(new File(Matisse.obtainPathResult(data).get(i)));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ImageUtils.save(
                                            ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(camereBitmap, 40)),
                                            imageFile, Bitmap.CompressFormat.JPEG);
                                }
                            }
                        } else {
                            try {
                                id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
                                compressor.setMaxWidth(480);
                                compressor.setMaxHeight(640);
                                compressor.setQuality(75);
                                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                                imageFile = compressor.compressToFile(new File(Matisse.obtainPathResult(data).get(i)));
                            } catch (IOException e) {
                                e.printStackTrace();
                                ImageUtils.save(
                                        ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(camereBitmap, 40)),
                                        imageFile, Bitmap.CompressFormat.JPEG);
                            }
                        }

                        Logger.d("camereBitmap.height: " + camereBitmap.getHeight() + "\twidth: " + camereBitmap.getWidth());
                        Logger.d("ratio: " + camereBitmap.getHeight() * 1000 / camereBitmap.getWidth());
                        File newFile = new File(imageFile.getParent() + "/" + SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + "_" +
                                camereBitmap.getHeight() * 1000 / camereBitmap.getWidth() + ".jpg");
                        FileUtils.copy(imageFile, newFile);
                        FileUtils.delete(imageFile);
                        imageFile = newFile;
                        Logger.d("imageFilePath: " + imageFile.getPath());
                        uploadImage(imageFile);
                    }
                }
                break;
            // The settings screen returns without RESULT_OK, so this branch is reached past the
            // early return; it only reports permissions that are still missing.
            case REQUEST_CODE_PERMISSION:
                if (!AndPermission.hasPermissions(this, Permission.Group.CAMERA, Permission.Group.STORAGE)) {
                    ToastUtils.showToast(R.string.permission_reject_tips);
                }
                break;
            case REQUEST_CODE_ALBUM_VIDEO:
                if (data != null) {
                    Logger.d("Uris: " + Matisse.obtainResult(data));
                    Logger.d("Paths: " + Matisse.obtainPathResult(data));
                    Logger.d("Use the selected photos with original: " + Matisse.obtainOriginalState(data));

                    // Resolves the picked video's file path and byte size through the media store;
                    // the path is needed both for frame extraction and for the later copy into
                    // videoFile.
                    Uri imageUri = Matisse.obtainResult(data).get(0);
                    String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
                    Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                    cursor.moveToFirst();
                    int pathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    String path = cursor.getString(pathIndex);
                    cursor.close();

                    // 50 * 1024 * 1024 is 52,428,800 bytes; a larger video is refused before any
                    // cover or upload work.
                    if (fileSize > 50 * 1024 * 1024) {
                        ToastUtils.showToast("视频不可超过 50M ");
                        return;
                    }

                    // getFrameAtTime() with no argument returns a representative frame, which
                    // becomes the cover.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(path);
                    camereBitmap = media.getFrameAtTime();
                    releaseRetriever(media);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    camereBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

                    // Saves the frame at JPEG quality 50 into videoCoverFile, then renames it with
                    // the height*1000/width suffix used for images.
                    ImageUtils.save(
                            ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(camereBitmap, 50)),
                            videoCoverFile, Bitmap.CompressFormat.JPEG);
                    File newFile = new File(videoCoverFile.getParent() + "/" + SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + "_" +
                            camereBitmap.getHeight() * 1000 / camereBitmap.getWidth() + ".jpg");
                    FileUtils.copy(videoCoverFile, newFile);
                    FileUtils.delete(videoCoverFile);
                    videoCoverFile = newFile;
                    Logger.d("imageFilePath: " + videoCoverFile.getPath());

                    // The video area becomes visible before the uploads start, which makes
                    // onViewClicked refuse a second video at once.
                    videoLayout.setVisibility(View.VISIBLE);
                    uploadVideoWithCover(videoCoverFile, path);
                    camereBitmap.recycle();
                } else {
                    ToastUtils.showToast(R.string.video_upload_failed);
                    deleteVideoIv.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CODE_RECORD_VIDEO:
                if (data != null) {
                    // The recorder's result URI is resolved through the media store in the same
                    // way as a picked video, then goes through the same size check, cover
                    // extraction and upload.
                    Uri imageUri = data.getData();
                    Logger.d("uri: " + imageUri);
                    String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
                    Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                    cursor.moveToFirst();
                    int pathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    String path = cursor.getString(pathIndex);
                    cursor.close();

                    if (fileSize > 50 * 1024 * 1024) {
                        ToastUtils.showToast("视频不可超过 50M ");
                        return;
                    }

                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(path);
                    camereBitmap = media.getFrameAtTime();
                    releaseRetriever(media);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    camereBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

                    ImageUtils.save(
                            ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(camereBitmap, 50)),
                            videoCoverFile, Bitmap.CompressFormat.JPEG);
                    File newFile = new File(videoCoverFile.getParent() + "/" + SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + "_" +
                            camereBitmap.getHeight() * 1000 / camereBitmap.getWidth() + ".jpg");
                    FileUtils.copy(videoCoverFile, newFile);
                    FileUtils.delete(videoCoverFile);
                    videoCoverFile = newFile;
                    Logger.d("imageFilePath: " + videoCoverFile.getPath());

                    videoLayout.setVisibility(View.VISIBLE);
                    uploadVideoWithCover(videoCoverFile, path);
                    camereBitmap.recycle();
                } else {
                    ToastUtils.showToast(R.string.video_upload_failed);
                    deleteVideoIv.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard if it is still showing when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }
}
