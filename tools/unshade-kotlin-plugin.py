#!/usr/bin/env python3
"""kotlin-parcelize-compiler on Maven Central is built for kotlin-compiler-embeddable, whose IntelliJ
classes live under org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs kotlin-compiler, which has
them under com.intellij. Rewrite those names in every class file's constant pool (in place).
usage: unshade-kotlin-plugin.py PLUGIN.jar
"""
import io, struct, sys, zipfile

OLD, NEW = (b"org/jetbrains/kotlin/com/intellij/", b"org.jetbrains.kotlin.com.intellij."), (b"com/intellij/", b"com.intellij.")
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def fix_class(data):
    out = io.BytesIO()
    out.write(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for o, nw in zip(OLD, NEW):
                s = s.replace(o, nw)
            out.write(bytes([1]) + struct.pack(">H", len(s)) + s)
            pos += 3 + n
        else:
            out.write(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
            if tag in (5, 6):
                i += 1
        i += 1
    out.write(data[pos:])
    return out.getvalue()


jar = sys.argv[1]
with zipfile.ZipFile(jar) as z:
    entries = [(e, z.read(e)) for e in z.infolist()]
if any(OLD[0] in d for e, d in entries if e.filename.endswith(".class")):
    with zipfile.ZipFile(jar, "w", zipfile.ZIP_DEFLATED) as z:
        for e, d in entries:
            z.writestr(e, fix_class(d) if e.filename.endswith(".class") else d)
