# Sourced by build, start and .ci/run: points JAVA_HOME at a JDK of version 21 or newer (the mod's
# code uses Java 21 language features), looking at JAVA_HOME first, then /usr/lib/jvm.
for jdk in "${JAVA_HOME:-}" /usr/lib/jvm/*; do
    [ -n "$jdk" ] && [ -x "$jdk/bin/javac" ] || continue
    version=$("$jdk/bin/javac" -version 2>&1 | sed -E 's/^javac ([0-9]+).*/\1/')
    if [ "${version:-0}" -ge 21 ] 2>/dev/null; then
        export JAVA_HOME="$jdk"
        export PATH="$JAVA_HOME/bin:$PATH"
        return 0
    fi
done
echo "no JDK 21 or newer found (JAVA_HOME, /usr/lib/jvm)" >&2
return 1
