#!/usr/bin/env python3
"""Android resource step of the Maven build (there is no Gradle or Android SDK here).

Installs Debian's aapt and android-framework-res when missing, unpacks the AARs that
maven-dependency-plugin copied (classes into target/classes or target/test-classes, res/ for
aapt), rewrites the AAR resources that aapt v1 rejects, and packages src/main/res with them into
the resource apk Robolectric loads, generating R for the app and the AAR packages.

Usage: resources.py <project dir> <build dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R class is kept as source in src/main/java: aapt must not generate them.
KEPT_R = {'androidx.cardview', 'androidx.lifecycle.viewmodel.savedstate'}
# Type ids already fixed by the kept R sources.
PINNED_TYPES = {'attr': 0x03, 'color': 0x05, 'dimen': 0x06, 'id': 0x09, 'style': 0x12}

project, build = sys.argv[1], sys.argv[2]
work = os.path.join(build, 'aapt')


def ensure_tools():
    if os.path.exists('/usr/bin/aapt') and os.path.exists(FRAMEWORK):
        return
    env = dict(os.environ, DEBIAN_FRONTEND='noninteractive')
    subprocess.run(['apt-get', 'update', '-qq'], check=True, env=env)
    subprocess.run(['apt-get', 'install', '-y', '-qq', '-o', 'Dpkg::Use-Pty=0', '--no-install-recommends',
                    'aapt', 'android-framework-res'], check=True, env=env)


def unzip_jar(jar_bytes, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for name in jar.namelist():
            if name.endswith('.class') or (not name.endswith('/') and not name.startswith('META-INF/')):
                jar.extract(name, dest)


def rewrite_res(src, dest, macros):
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        version = re.search(r'-v(\d+)(-|$)', folder)
        if version and int(version.group(1)) >= 31:
            continue
        for name in files:
            path = os.path.join(root, name)
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = re.sub(r'<id (name="[^"]+")\s*/>', r'<item type="id" \1/>', text)
                text = re.sub(r'<id (name="[^"]+")\s*>\s*</id>', r'<item type="id" \1/>', text)
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

                def styleable(m):
                    body = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?',
                                  r'<attr name="\2"', m.group(0))
                    # android:lStar is unknown to the framework aapt links against: an app attr
                    # named android_lStar keeps the R field name androidx.core reads.
                    return body.replace('<attr name="android:lStar"/>',
                                        '<attr name="android_lStar" format="float"/>')
                text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(out, 'w', encoding='utf-8').write(text)


def unpack_aars():
    """Returns [(package, res dir)] for the AARs that carry resources."""
    main = sorted(glob.glob(os.path.join(build, 'aars/main/*.aar')))
    main_names = {os.path.basename(a) for a in main}
    test = [a for a in sorted(glob.glob(os.path.join(build, 'aars/test/*.aar')))
            if os.path.basename(a) not in main_names]
    result = []
    for aar, classes in [(a, 'classes') for a in main] + [(a, 'test-classes') for a in test]:
        base = os.path.basename(aar)[:-4]
        dest = os.path.join(work, 'aars', base)
        stamp = os.path.join(dest, '.done')
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not os.path.exists(stamp) or not os.path.exists(os.path.join(build, classes, '.aar-' + base)):
                for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                    unzip_jar(z.read(jar), os.path.join(build, classes))
                os.makedirs(os.path.join(build, classes), exist_ok=True)
                open(os.path.join(build, classes, '.aar-' + base), 'w').close()
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            symbols = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            if classes != 'classes' or not symbols.strip():
                continue
            if not os.path.exists(stamp):
                shutil.rmtree(dest, ignore_errors=True)
                raw = os.path.join(dest, 'raw')
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, raw)
                macros = {}
                for values in glob.glob(os.path.join(raw, 'res/values*/*.xml')):
                    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                                  open(values, encoding='utf-8').read()):
                        macros[name] = value
                rewrite_res(os.path.join(raw, 'res'), os.path.join(dest, 'res'), macros)
                shutil.rmtree(raw, ignore_errors=True)
                os.makedirs(dest, exist_ok=True)
                open(stamp, 'w').close()
        if os.path.isdir(os.path.join(dest, 'res')):
            result.append((package, os.path.join(dest, 'res')))
    return result


def aapt(res_dirs, packages, out_r, apk, extra=()):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(project, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', out_r, '-F', apk]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['--extra-packages', ':'.join(packages)]
    cmd += list(extra)
    os.makedirs(out_r, exist_ok=True)
    subprocess.run(cmd, check=True)


def main():
    ensure_tools()
    os.makedirs(work, exist_ok=True)
    aars = unpack_aars()
    packages = sorted({p for p, _ in aars if p not in KEPT_R})
    app_res = os.path.join(project, 'src/main/res')
    aar_res = [r for _, r in aars]

    # First pass, without src/main/res/values/public.xml (aapt v1 then aborts with "First type is
    # not attr!"): learn every resource type, to give each a type id around the pinned ones.
    first = os.path.join(work, 'pass1')
    shutil.rmtree(first, ignore_errors=True)
    shutil.copytree(app_res, os.path.join(first, 'res'), ignore=shutil.ignore_patterns('public.xml'))
    aapt([os.path.join(first, 'res')] + aar_res, [], os.path.join(first, 'r'), os.path.join(first, 'res.ap_'),
         ['--output-text-symbols', first])
    types = {}
    for line in open(os.path.join(first, 'R.txt'), encoding='utf-8'):
        kind, rtype, name = line.split()[:3]
        if kind == 'int' and rtype != 'styleable' and rtype not in types:
            types[rtype] = name
    pins = os.path.join(work, 'pins/values')
    os.makedirs(pins, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    free = (t for t in range(0x02, 0x7f) if t not in PINNED_TYPES.values())
    for rtype in sorted(types):
        if rtype not in PINNED_TYPES:
            lines.append(f'    <public type="{rtype}" name="{types[rtype]}" id="0x7f{next(free):02x}0000"/>')
    lines.append('</resources>')
    open(os.path.join(pins, 'public.xml'), 'w').write('\n'.join(lines) + '\n')

    out_r = os.path.join(work, 'r')
    shutil.rmtree(out_r, ignore_errors=True)
    aapt([app_res, os.path.dirname(pins)] + aar_res, packages, out_r, os.path.join(work, 'resources.ap_'))
    for path in glob.glob(os.path.join(out_r, '**/R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        open(path, 'w', encoding='utf-8').write(re.sub(r'/\*\*.*?\*/\s*', '', text, flags=re.S))


main()
