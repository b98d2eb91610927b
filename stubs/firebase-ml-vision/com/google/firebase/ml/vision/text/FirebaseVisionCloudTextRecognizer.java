// Stand-in for Firebase ML Vision (not served by any registry here; the cloud OCR service cannot be had):
// only the members this app calls. No recognition can run here: every image yields an empty text.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;

public class FirebaseVisionCloudTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionText(new ArrayList<FirebaseVisionText.TextBlock>()));
    }
}
