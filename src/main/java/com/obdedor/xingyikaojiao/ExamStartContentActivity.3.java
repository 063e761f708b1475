package com.obdedor.xingyikaojiao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.obdedor.xingyikaojiao.entity.ExamListExamListOption;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExamStartContentActivity extends AppCompatActivity {

    public File file;

    public String mFilePath;

    public String pageNum;

    public int imgTuSize;

    public static boolean loading;

    public static Long time;

    public static Activity activity;

    /**
     * Both paths start as "" and are checked only against null, so their toasts show only after
     * something assigns null.
     */
    public static String tempImageFIlePath = "";
    public static String tempVideoFilePath = "";

    public static String fenshu;//分数（bim值，臂长值，上下肢比值）
    public String logId = "";
    public static String options;// 当前答案

    public static Handler handler;

    public static String img1 = "";
    public static String img2 = "";
    public static String img3 = "";
    public static String courseware_url1 = "";
    public static int ImgNum8;

    public static boolean isFinish;

    public boolean isAnswered;

    /**
     * num indexes the exam lists of both examStartList and examPostedList; log indexes the posted
     * log list.
     */
    public static int num;
    public static int log;
    public String examType;

    /**
     * Uses the static activity, which must be set before this is called. The grant result comes
     * back in onRequestPermissionsResult with request code 0.
     */
    public static void requestPermissionImg() {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
    }


    //检查并提交当前答案
    public void change(boolean isNEXT) {
        // This overwrites the shared image path with img1 before the loading check. All later null
        // checks on tempImageFIlePath therefore test img1 whenever more than one image is
        // expected.
        if (imgTuSize > 1) {
            tempImageFIlePath = img1;
        }
        // Returns before any validation or request, so a second tap cannot send the same answer
        // while an upload is still running.
        if (loading) {
            ToastUtils.showShort(this, "上传中，请稍后");
            return;
        }
        // Type 8 decides completeness per option rather than per image count. Each "img" option
        // must have its id as the first field of an entry in img1, and each "video" option must
        // match an entry in courseware_url1. For example, img1 = "12|a.jpg,15|b.jpg" satisfies
        // options 12 and 15. Options with any other courseware type add no entry.
        if ("8".equals(examType)) {
            List<Boolean> booleans = new ArrayList<>();
            for (ExamListExamListOption option : ExamBriefListActivity.examStartList.getData().getExam().get(num).getOption()) {
                if ("img".equals(option.getC_exam_option_courseware())) {
                    boolean contain = false;
                    String[] split = img1.split(",");
                    for (String s : split) {
                        // split takes a regular expression, so the pipe must be escaped. An
                        // unescaped "|" would split between every character, and the first field
                        // would no longer be the option id.
                        String[] split1 = s.split("\\|");
                        if (option.getId().equals(split1[0])) {
                            contain = true;
                        }
                    }
                    booleans.add(contain);
                } else if ("video".equals(option.getC_exam_option_courseware())) {
                    boolean contain = false;
                    String[] split = courseware_url1.split(",");
                    for (String s : split) {
                        String[] split1 = s.split("\\|");
                        if (option.getId().equals(split1[0])) {
                            contain = true;
                        }
                    }
                    booleans.add(contain);
                }
            }
            // Extra images are checked on top of the options. Size 2 needs img2, size 3 needs img2
            // and img3, and any size above 3 adds false, so isFinish can never become true.
            if (imgTuSize > 1) {
                if (imgTuSize == 2) {
                    booleans.add(!TextUtils.isEmpty(img2));
                } else if (imgTuSize == 3) {
                    booleans.add(!TextUtils.isEmpty(img2) && !TextUtils.isEmpty(img3));
                } else {
                    booleans.add(false);
                }
            }
            // isFinish is true only when no entry is false, so a question with no img or video
            // options counts as finished. It is static and only recomputed here for type 8, and
            // every read of it is also guarded by type 8.
            if (booleans.contains(false)) {
                isFinish = false;
            } else {
                isFinish = true;
            }
        }

        // Only an already answered question reuses the server log id, taken from the posted list
        // at index log. Otherwise logId keeps its current value.
        if (isAnswered) {
            logId = ExamBriefListActivity.examPostedList.getData().getLog().get(log).getId();
        }
        if (ExamBriefListActivity.isExpert) {
            // Within the expert path, only this title requires a score before the media checks.
            if ("专业素养".equals(ExamBriefListActivity.examStartList.getData().getExam().get(num).getTitle2())) {
                if (isAnswered) {

                    if (fenshu == null) {
                        fenNullToast();
                    } else if (tempImageFIlePath == null) {
                        ToastUtils.showShort(this, "请拍摄图片");
                    } else if (tempVideoFilePath == null) {
                        ToastUtils.showShort(this, "请拍摄视频");
                    } else {
                        // isCheck blocks submission only on the non-type-8 path. Type 8 relies on
                        // isFinish instead. Sizes other than 2 or 3 skip this check entirely.
                        boolean isCheck = false;

                        if (imgTuSize == 2) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                                isCheck = true;
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                            }
                        } else if (imgTuSize == 3) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                                isCheck = true;
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                            }
                        }
                        if ("8".equals(examType)) {
                            if (!isFinish) {
                                ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                            } else {
                                // In the answered expert branch the score is sent with empty video
                                // and image fields, even for type 8. The media sent earlier is
                                // left to the existing log.
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), "", "",
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        } else {
                            StringBuilder trueNum = new StringBuilder("" + (num + 1));
                            Log.e("log", "" + log);
                            if (!isCheck) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, fenshu, "", "",
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    }
                } else {
                    // The image-count toast and the photo or video toast can both appear on one
                    // tap, because the count check does not stop the null checks that follow.
                    if (fenshu == null) {
                        fenNullToast();
                    } else {
                        boolean isCheck2 = false;

                        if (imgTuSize == 2) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                                isCheck2 = true;
                            }
                        } else if (imgTuSize == 3) {
                            if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                                ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                                isCheck2 = true;
                            }
                        }
                        if (tempImageFIlePath == null) {
                            ToastUtils.showShort(this, "请拍摄图片");
                        } else if (tempVideoFilePath == null) {
                            ToastUtils.showShort(this, "请拍摄视频");
                        } else if ("8".equals(examType)) {
                            if (!isFinish) {
                                ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                            } else {
                                // For an unanswered type 8 question, the uploaded option lists
                                // courseware_url1 and img1 are sent in place of the single temp
                                // file paths.
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), courseware_url1, img1,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        } else {
                            if (!isCheck2) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    }
                }
            } else {
                // Outside the 专业素养 title, a score is required only for types 4, 5 and 6. Type 8
                // and all other types submit an empty score.
                Log.e("TAG", "multi " + "update " + ":fenshu" + "+" + fenshu + " " + ExamBriefListActivity.cStudentExamId + "+" + ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id() + " " + ExamBriefListActivity.examStartList.getData().getExam().get(num).getId());
                if (tempImageFIlePath == null) {
                    ToastUtils.showShort(this, "请拍摄图片");
                } else if (tempVideoFilePath == null) {
                    ToastUtils.showShort(this, "请拍摄视频");
                } else {
                    boolean isCheck3 = false;

                    if (imgTuSize == 2) {
                        if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                            ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                            isCheck3 = true;
                        }
                    } else if (imgTuSize == 3) {
                        if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                            isCheck3 = true;
                            ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                        }
                    }
                    if ("8".equals(examType)) {
                        if (!isFinish) {
                            ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                        } else {
                            ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                    ExamBriefListActivity.cStudentId, options, "", courseware_url1, img1,
                                    ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);

                        }
                    } else if ("4".equals(examType)) {
                        if (fenshu == null) {
                            ToastUtils.showShort(this, "请先计算BMI指数");
                        } else {
                            if (!isCheck3) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    } else if ("5".equals(examType)) {
                        if (fenshu == null) {
                            ToastUtils.showShort(this, "请先计算臂长指数");
                        } else {
                            if (!isCheck3) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    } else if ("6".equals(examType)) {
                        if (fenshu == null) {
                            ToastUtils.showShort(this, "请先计算上下身比例");
                        } else {
                            if (!isCheck3) {
                                ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                        ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                        ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                        ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                            }
                        }
                    } else {
                        if (!isCheck3) {
                            ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                    ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                    ExamBriefListActivity.cStudentId, options, "", tempVideoFilePath, tempImageFIlePath,
                                    ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                        }
                    }

                }
            }
        } else {
            // A non-expert always needs a score first, whatever the title or type.
            if (fenshu == null) {
                fenNullToast();
            } else if (tempImageFIlePath == null) {
                ToastUtils.showShort(this, "请拍摄图片");
            } else if (tempVideoFilePath == null) {
                ToastUtils.showShort(this, "请拍摄视频");
            } else {
                boolean isCheck4 = false;

                if (imgTuSize == 2) {
                    if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2)) {
                        ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                        isCheck4 = true;
                    }
                } else if (imgTuSize == 3) {
                    if (TextUtils.isEmpty(img1) || TextUtils.isEmpty(img2) || TextUtils.isEmpty(img3)) {
                        ToastUtils.showShort(this, "请检查下所有题是否答完再提交");
                        isCheck4 = true;
                    }
                }
                if ("8".equals(examType)) {
                    if (!isFinish) {
                        ToastUtils.showShort(this, "请上传完图片和视频再进行操作");
                    } else {
                        ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), courseware_url1, img1,
                                ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                    }
                } else {
                    if (!isCheck4) {
                        ExamBriefListActivity.getHttpsByte.updateCurrentAnswer(isNEXT, isAnswered, logId, ExamBriefListActivity.cStudentExamId,
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getC_exam_id(),
                                ExamBriefListActivity.examStartList.getData().getExam().get(num).getId(),
                                ExamBriefListActivity.cStudentId, options, String.valueOf(fenshu), tempVideoFilePath, tempImageFIlePath,
                                ExamBriefListActivity.examPostedList.getData().getExam().get(num).getTitle(), pageNum, handler, this);
                    }
                }
            }
        }
    }

    //权限结果：0 拍照，1 录像
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                // 如果请求被拒绝，那么通常grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功，进行相应操作
                    time = System.currentTimeMillis();
                    // This value is replaced two lines below, so mFilePath ends up as the full
                    // path of the new photo file.
                    mFilePath = getExternalCacheDir().getAbsolutePath();
                    Log.e("********//file**",mFilePath);
                    // The file is named after the millisecond timestamp, so each shot gets a new
                    // file. time is static and shared across instances.
                    file = new File(getExternalCacheDir(), time + ".jpg");
                    mFilePath = file.getAbsolutePath();
                    // Only type 8 with ImgNum8 at 0 passes 10 as the last argument; every other
                    // case passes 0.
                    if (examType.equals("8")) {
                        if (ImgNum8 == 0) {
                            Tools.takePhotoBiggerThan7(this, file, 10);
                        } else {
                            Tools.takePhotoBiggerThan7(this, file, 0);
                        }
                    } else {
                        Tools.takePhotoBiggerThan7(this, file, 0);
                    }

                }
                break;
            }
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // A quality extra of 1 asks the camera app for high quality video.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // Type 8 uses result code 11 and all other types use 1, so the result handler
                    // can tell the two flows apart.
                    if (examType.equals("8")) {
                        startActivityForResult(intent, 11);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

}
