"""Unpacks the AARs Maven listed and links every res with Debian's aapt.

Run by Maven in generate-sources, from the project's root, with the framework-res.apk to link
against. Each AAR's classes.jar (and libs/*.jar) go into target/classes, or target/test-classes
for test-only AARs; aapt writes R for the app and each library package to
target/generated-sources/r and the linked resources and assets to target/resources.ap_.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

framework = sys.argv[1]
target = 'target'


def listed(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if not entry.endswith('/') and not entry.startswith('META-INF/'):
                jar.extract(entry, dest)


runtime = listed('aar-runtime.txt')
test_only = [a for a in listed('aar-test.txt') if a not in runtime]
res_dirs, packages = [], []
for aar in runtime + test_only:
    classes = os.path.join(target, 'classes' if aar in runtime else 'test-classes')
    out = os.path.join(target, 'aars', os.path.basename(aar)[:-4])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = ['classes.jar']
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += ['libs/' + j for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(os.path.join(out, jar)):
            unpack_jar(os.path.join(out, jar), classes)
    res = os.path.join(out, 'res')
    if aar in runtime and os.path.isdir(res) and any(os.scandir(res)):
        # aapt v1 rejects aapt2's shorthand <id name="x"/> in values.
        for folder, _, files in os.walk(res):
            for name in files:
                path = os.path.join(folder, name)
                if name.endswith('.xml') and os.path.basename(folder).startswith('values'):
                    with open(path, encoding='utf-8') as f:
                        text = f.read()
                    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    if fixed != text:
                        with open(path, 'w', encoding='utf-8') as f:
                            f.write(fixed)
        res_dirs.append(res)
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

generated = os.path.join(target, 'generated-sources', 'r')
os.makedirs(generated, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', 'src/main/AndroidManifest.xml', '-I', framework, '-S', 'src/main/res']
for res in res_dirs:
    command += ['-S', res]
command += ['-A', 'src/main/assets', '-J', generated, '--extra-packages', ':'.join(packages),
            '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(command, check=True)
