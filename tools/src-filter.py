#!/usr/bin/env python3
"""Copy the sources that the build compiles into one tree: src/main/java and stubs/java, less every
path listed in build-excluded.txt (one path a line, relative to the repo root; '#' comments).
Both kotlinc (with kapt) and javac compile only the copy, so a listed file is skipped by both.
The protobuf-lite classes protoc wrote to target/generated-sources/protobuf (android-prep.sh) are
copied along with them.
The app's data-binding mapper (DataBinderMapperImpl, which the data-binding compiler writes for the
layouts in the build) is copied with the bindings of listed layouts taken out: their imports go and
their case returns null, so the mapper compiles while some bindings wait on the list.
The first commit's module factories, Hilt's generated injectors and Room's DAO implementation, which
Dagger/Hilt/Room write without looking for a source of that name, go to OUT_DIR-after-kapt instead: the compilers get them after kapt (pom.xml),
and kapt's own copy of each is deleted there, so the first commit's copy is the one built.
usage: src-filter.py BASEDIR OUT_DIR
"""
import os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
listed = set()
lst = os.path.join(base, "build-excluded.txt")
if os.path.exists(lst):
    for line in open(lst, encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            listed.add(line)

def drop_listed_bindings(path, listed):
    names = {os.path.basename(p)[:-5] for p in listed if "/databinding/" in p and p.endswith("BindingImpl.java")}
    text = open(path, encoding="utf-8").read()
    for n in names:
        text = re.sub(r"^import [\w.]+\." + n + r";\n", "", text, flags=re.M)
        text = re.sub(r"new " + n + r"\([^;]*\)", "null", text)
    open(path, "w", encoding="utf-8").write(text)

AFTER_KAPT = re.compile(r"(Module_\w*Factory|_GeneratedInjector|Dao_Impl)\.java$")
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(out + "-after-kapt", ignore_errors=True)
copied = 0
for root in ("src/test/java",) if "--test" in sys.argv else ("src/main/java", "stubs/java", "target/generated-sources/protobuf"):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for f in files:
            src = os.path.join(d, f)
            rel = os.path.relpath(src, base)
            if rel in listed or not f.endswith((".java", ".kt")):
                continue
            late = "--test" not in sys.argv and AFTER_KAPT.search(f)
            dst = os.path.join(out + "-after-kapt" if late else out, os.path.relpath(src, top))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
            if rel.endswith("netgearup/DataBinderMapperImpl.java"):
                drop_listed_bindings(dst, listed)
            copied += 1
print(f"src-filter: {copied} sources, {len(listed)} listed in build-excluded.txt")
