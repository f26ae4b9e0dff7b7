#!/usr/bin/env python3
"""Settles build-excluded.txt: repeatedly compiles target/src-main and target/src-main-after-kapt (kotlinc,
then javac, without the annotation processors) and lists every file with errors, until the rest compiles.
Errors that only name classes the processors generate (Hilt_*, *_Factory, *_Impl...) are ignored here;
`mvn -B test` is the final word. Run `mvn -B -o initialize` first (and again after changing res/ or the list).
usage: fixpoint.py REPO [max_iter]      adds failing files to the list
       fixpoint.py --check REPO         prints each failing file's errors; lists failing Kotlin files only for the run
Both give each entry point a stand-in Hilt_X (its base only, in target/probe-hilt) for the processor's class.
"""
import os, re, subprocess, sys, glob, shutil
CHECK = "--check" in sys.argv
args = [a for a in sys.argv[1:] if a != "--check"]
repo = os.path.abspath(args[0]); maxit = 14 if CHECK else (int(args[1]) if len(args) > 1 else 30)
M2 = os.path.expanduser("~/.m2/repository")
KC = ":".join([f"{M2}/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar",
  f"{M2}/org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar",
  f"{M2}/org/jetbrains/kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar",
  glob.glob(f"{M2}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar")[0],
  glob.glob(f"{M2}/org/jetbrains/intellij/deps/trove4j/*/*.jar")[0],
  glob.glob(f"{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/*.jar")[0],
  f"{M2}/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar"])
T = f"{repo}/target"
CPF = f"{repo}/target/fix-cp.txt"
if not os.path.exists(CPF):
    subprocess.run(["mvn", "-B", "-o", "-q", "dependency:build-classpath", f"-Dmdep.outputFile={CPF}",
                    "-Dmdep.includeScope=runtime"], cwd=repo, check=True)
TEST_JARS = re.compile(r"testparameterinjector|/junit/|hamcrest|/org/robolectric/(?!android-all)")
jars = [p for p in open(CPF).read().strip().split(":") if p.endswith(".jar") and not TEST_JARS.search(p)]
jars += glob.glob(f"{M2}/org/robolectric/android-all/15-robolectric-14663667-2/*.jar")
CP = ":".join([f"{T}/classes"] + jars)
GEN_OK = re.compile(r"\b(Hilt_\w+|\w+_HiltModules\w*|\w+_Factory|\w+_MembersInjector|\w+_GeneratedInjector|Dagger\w+|\w+_Impl|\w+_HiltComponents)\b")
excl_path = f"{repo}/build-excluded.txt"
import atexit
_saved = open(excl_path).read()
if CHECK: atexit.register(lambda: open(excl_path, "w").write(_saved))
def excluded():
    return [l.strip() for l in open(excl_path) if l.strip() and not l.startswith("#")]
def add(paths):
    cur = excluded(); new = sorted(set(cur) | set(paths))
    open(excl_path, "w").write("".join(p + "\n" for p in new))
def torepo(p):
    rel = os.path.relpath(p, f"{T}/src-main" + ("-after-kapt" if "/src-main-after-kapt/" in p else ""))
    for root in ("src/main/java", "stubs/java"):
        if os.path.exists(f"{repo}/{root}/{rel}"): return f"{root}/{rel}"
    return None

def hilt_placeholders():
    """Hilt_X bases as kapt would make them (superclass only), so that members inherited
    through them resolve in this processor-less check."""
    out = f"{T}/probe-hilt"; shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    for d, _, fs in os.walk(f"{T}/src-main"):
        for f in fs:
            if not f.endswith((".java", ".kt")): continue
            t = open(os.path.join(d, f), errors="replace").read()
            pk = re.search(r"^package\s+([\w.]+)", t, re.M)
            for m in re.finditer(r"@(?:AndroidEntryPoint|HiltAndroidApp)\s*\(\s*([\w.]+?)(?:::class|\.class)\s*\)[\s\S]{0,300}?class\s+(\w+)", t):
                base, cls = m.group(1), m.group(2)
                if "." not in base:
                    im = re.search(r"^import\s+([\w.]+\." + base + r")\b", t, re.M)
                    base = im.group(1) if im else ((pk.group(1) + "." + base) if pk else base)
                tps = ""
                bdecl = base.rsplit(".", 1)[-1]
                for bp in glob.glob(f"{T}/src-main/" + base.replace(".", "/") + ".*"):
                    bt = open(bp, errors="replace").read()
                    bm = re.search(r"class\s+" + bdecl + r"\s*<(.*?)>\s*(?:\(|:|extends|implements|\{)", bt)
                    if not bm: continue
                    bpk = re.search(r"^package\s+([\w.]+)", bt, re.M).group(1)
                    def fq(n):
                        n = n.strip().rstrip("?")
                        im = re.search(r"^import\s+([\w.]+\." + n + r")\b", bt, re.M)
                        return im.group(1) if im else (n if n in ("Object",) else bpk + "." + n)
                    ps = []
                    for part in bm.group(1).split(","):
                        nm, _, bound = part.partition(":") if ":" in part else part.partition(" extends ")
                        ps.append(nm.strip().split()[-1] + (" extends " + fq(bound) if bound.strip() else ""))
                    tps = "<" + ", ".join(ps) + ">"
                    base = base + "<" + ", ".join(p.split()[0] for p in ps) + ">"
                pdir = f"{out}/" + (pk.group(1).replace(".", "/") if pk else "")
                os.makedirs(pdir, exist_ok=True)
                ctor = ""
                if re.search(r"View$|Layout$", base):
                    ctor = (f"  public Hilt_{cls}(android.content.Context c) {{ super(c); }}\n"
                            f"  public Hilt_{cls}(android.content.Context c, android.util.AttributeSet a) {{ super(c, a); }}\n"
                            f"  public Hilt_{cls}(android.content.Context c, android.util.AttributeSet a, int s) {{ super(c, a, s); }}\n")
                open(f"{pdir}/Hilt_{cls}.java", "w").write((f"package {pk.group(1)};\n" if pk else "")
                    + f"public abstract class Hilt_{cls}{tps} extends {base} {{\n{ctor}}}\n")
    return out
for it in range(maxit):
    subprocess.run(["python3", f"{repo}/tools/src-filter.py", repo, f"{T}/src-main"], check=True)
    shutil.rmtree(f"{T}/fix-kout", ignore_errors=True)
    HG = hilt_placeholders()
    r = subprocess.run(cwd=repo, args=["java", "-Xmx5g", "-cp", KC, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
        "-jvm-target", "17", "-Xnullability-annotations=@android.annotation:warn", "-nowarn",
        f"-Xplugin={T}/kotlin-plugins/kotlin-parcelize-compiler.jar", "-cp", CP, "-d", f"{T}/fix-kout",
        f"{T}/src-main", f"{T}/src-main-after-kapt", f"{T}/generated-sources/aapt", HG], capture_output=True, text=True)
    kerr = {}
    for m in re.finditer(r"^(?:e: )?(?:file://)?(\S+?\.kt):\d+:\d+:? error: (.*)$", r.stderr, re.M):
        kerr.setdefault(os.path.abspath(os.path.join(repo, m.group(1))), []).append(m.group(2))
    for m in re.finditer(r"^\s+class ([\w.$]+), unresolved supertypes", r.stderr, re.M):
        jp = f"{T}/src-main/" + m.group(1).split("$")[0].replace(".", "/") + ".java"
        if os.path.exists(jp): kerr.setdefault(jp, []).append("unresolved supertypes (Kotlin class excluded)")
    bad = {torepo(f) for f in kerr} - {None}
    print(f"iter {it}: kotlin rc={r.returncode} files with errors {len(bad)}", flush=True)
    if r.returncode != 0 and not bad:
        print(r.stderr[-3000:]); sys.exit(1)
    if CHECK and kerr:
        for f, e in sorted(kerr.items()):
            print(torepo(f) or f); [print("   ", x) for x in e[:40]]
        add(bad); continue
    if bad:
        add(bad); continue
    javas = [os.path.join(d, f) for src in ("src-main", "src-main-after-kapt") for d, _, fs in os.walk(f"{T}/{src}") for f in fs if f.endswith(".java")]
    javas += [os.path.join(d, f) for d, _, fs in os.walk(f"{T}/generated-sources/aapt") for f in fs if f.endswith(".java")]
    javas += [os.path.join(d, f) for d, _, fs in os.walk(HG) for f in fs if f.endswith(".java")]
    open(f"{T}/fix-javafiles", "w").write("\n".join(javas))
    shutil.rmtree(f"{T}/fix-jout", ignore_errors=True); os.makedirs(f"{T}/fix-jout")
    r = subprocess.run(cwd=repo, args=["javac", "-J-Xmx5g", "-proc:none", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
        "-cp", CP + ":" + f"{T}/fix-kout", "-d", f"{T}/fix-jout", "@" + f"{T}/fix-javafiles"], capture_output=True, text=True)
    jerr = {}
    lines = r.stderr.splitlines()
    for i, l in enumerate(lines):
        m = re.match(r"^(\S+\.java):\d+: error: (.*)$", l)
        if m:
            ctx = " ".join(lines[i:i+4])
            jerr.setdefault(os.path.abspath(os.path.join(repo, m.group(1))), []).append(ctx)
    bad = set()
    for f, errs in jerr.items():
        if all(GEN_OK.search(e) and ("cannot find symbol" in e or "does not exist" in e) for e in errs):
            continue
        bad.add(torepo(f))
    bad -= {None}
    print(f"iter {it}: javac rc={r.returncode} files with errors {len(jerr)}, excluded now {len(bad)}", flush=True)
    if r.returncode != 0 and not jerr:
        print(r.stderr[-3000:]); sys.exit(1)
    if CHECK:
        for f, e in sorted(jerr.items()):
            if torepo(f) in bad:
                print(torepo(f)); [print("   ", x[:300]) for x in e[:40]]
        sys.exit(1 if bad else 0)
    if not bad:
        print("fixpoint reached"); break
    add(bad)
