#!/usr/bin/env bash
# Unpacks the aar libraries (classes into target/classes) and links the app's resources with
# Debian's aapt2 into target/resources.ap_ and R classes under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/flat" "$T/classes" "$T/generated-sources/r"
flats=()
packages=()
for aar in "$T"/aar/*.aar; do
	name=$(basename "$aar" .aar)
	dir="$T/aar-x/$name"
	unzip -qo "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then
		unzip -qo "$dir/classes.jar" -d "$T/classes"
	fi
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		# framework-res is API 29: leave out folders qualified -v30 and above.
		find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
		aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
		flats+=(-R "$T/flat/$name.zip")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
# Debian's aapt2 (Android 10) does not know <queries>: it links a copy without that element.
sed '/<queries>/,/<\/queries>/d' src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
	--manifest "$T/AndroidManifest.xml" "${flats[@]}" -R "$T/flat/app.zip" --auto-add-overlay \
	-A src/main/assets --stable-ids stable-ids.txt --java "$T/generated-sources/r" \
	--extra-packages "$extra" -o "$T/resources.ap_"
