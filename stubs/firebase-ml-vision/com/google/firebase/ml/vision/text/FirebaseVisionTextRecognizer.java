// Stand-in for Firebase ML Vision (not served by any registry here; the cloud OCR service cannot be had):
// only the members this app calls. The app assigns the cloud recognizer to both this type and
// FirebaseVisionCloudTextRecognizer, so this one is the subtype that getCloudTextRecognizer returns.
package com.google.firebase.ml.vision.text;

public class FirebaseVisionTextRecognizer extends FirebaseVisionCloudTextRecognizer {
}
