#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the Android libraries (AARs) and runs Debian's aapt.

- each AAR in BUILD/aars: its classes.jar (and libs/*.jar) go into BUILD/classes, so they are on the compile and
  test class path; its res/ goes to aapt, with top-level <id name="x"/> rewritten to <item type="id" name="x"/>
  (Debian's aapt, from Android 10, cannot read the former);
- aapt makes the app's R and the R of each library package whose classes read one (--extra-packages), and packs the
  binary resources that Robolectric reads;
- BUILD/test-classes/com/android/tools/test_config.properties points Robolectric at them.
The <attr> entries that give a framework attribute a format again lose that format, as aapt asks.
Usage: android_resources.py PROJECT_DIR BUILD_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.AltaLor.android.SAAA_APP"
# Kept in the sources as it is (src/main/java/androidx/lifecycle/viewmodel/savedstate/R.java): no second copy.
CHECKED_IN_R = {"androidx.lifecycle.viewmodel.savedstate"}
# The support library is there for Glide 3's and showcaseview's classes only; its resources clash with androidx.
NO_RESOURCES = ("com.android.support:",)


def stamp(path):
    return os.path.getmtime(path) if os.path.exists(path) else 0


def newest(root):
    latest = stamp(root)
    for folder, _, files in os.walk(root):
        for name in files:
            latest = max(latest, stamp(os.path.join(folder, name)))
    return latest


def unpack(aar, dest, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, "classes.jar")]
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.endswith(".class") and not member.startswith("META-INF/"):
                        z.extract(member, classes)
    res = os.path.join(dest, "res")
    if os.path.isdir(res):
        for folder, _, files in os.walk(res):
            for name in files:
                if name.endswith(".xml") and os.path.basename(folder).startswith("values"):
                    path = os.path.join(folder, name)
                    with open(path, encoding="utf-8") as f:
                        text = f.read()
                    fixed = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                    # A framework attribute may not be given a format again (constraintlayout does).
                    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
                    if fixed != text:
                        with open(path, "w", encoding="utf-8") as f:
                            f.write(fixed)


def package_of(dest):
    with open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def uses_own_r(dest, pkg):
    """True when the library's classes read its R (only those packages get one: each is a full copy)."""
    needle = (pkg.replace(".", "/") + "/R$").encode()
    jars = [os.path.join(dest, "classes.jar")]
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.endswith(".class") and needle in z.read(member):
                        return True
    return False


def main(project, build):
    aars = os.path.join(build, "aars")
    unpacked = os.path.join(build, "aar")
    classes = os.path.join(build, "classes")
    gen = os.path.join(build, "generated-sources", "r")
    apk = os.path.join(build, "resources.ap_")
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    res = os.path.join(project, "src", "main", "res")
    assets = os.path.join(project, "src", "main", "assets")
    os.makedirs(classes, exist_ok=True)

    libraries = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(unpacked, name[:-4])
        marker = os.path.join(dest, ".done")
        if stamp(marker) < stamp(os.path.join(aars, name)):
            shutil.rmtree(dest, ignore_errors=True)
            unpack(os.path.join(aars, name), dest, classes)
            open(marker, "w").close()
        libraries.append((name, dest))

    inputs = max(newest(res), newest(assets), stamp(manifest), stamp(__file__))
    if stamp(apk) >= inputs and os.path.isdir(gen):
        write_test_config(build, apk, manifest, assets)
        return
    extra, res_dirs = [], []
    support = {"support-annotations", "support-compat", "support-core-ui", "support-core-utils",
               "support-fragment", "support-media-compat"}
    for name, dest in libraries:
        if any(name.startswith(s + "-25") for s in support):
            continue
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        pkg = package_of(dest)
        if pkg not in CHECKED_IN_R and uses_own_r(dest, pkg) and pkg not in extra:
            extra.append(pkg)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", FRAMEWORK, "-F", apk, "-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(extra)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    write_test_config(build, apk, manifest, assets)


def write_test_config(build, apk, manifest, assets):
    folder = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))
